/*
 * Parcelable record of a timestamped byte payload with a tag, extras, a version, an expiry and a
 * label. writeToParcel writes each field under its own numbered header, 1 through 7, inside one
 * enclosing object header opened with 20293. CREATOR is a ParcelCreator2 in mode 19.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableEntry extends AbstractParcelable {

    public static final Parcelable.Creator<ParcelableEntry> CREATOR = new ParcelCreator2(19);
    public final long expiryMillis;
    public final Bundle extras;
    public final long timestampMillis;
    public final String tag;
    public final int version;
    public byte[] payload;
    public String label;

    public ParcelableEntry(long timestampMillis, byte[] payload, String tag, Bundle extras, int version, long expiryMillis, String verifier) {
        this.timestampMillis = timestampMillis;
        this.payload = payload;
        this.tag = tag;
        this.extras = extras;
        this.version = version;
        this.expiryMillis = expiryMillis;
        this.label = verifier;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = ParcelWriter.beginObjectHeader(dest, 20293);
        // Fixed-size fields get a header carrying their byte length: 8 for each long and 4 for the
        // int.
        ParcelWriter.writeHeader(dest, 1, 8);
        dest.writeLong(this.timestampMillis);
        ParcelWriter.writeByteArray(dest, 2, this.payload);
        ParcelWriter.writeString(dest, 3, this.tag);
        ParcelWriter.writeBundle(dest, 4, this.extras);
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(this.version);
        ParcelWriter.writeHeader(dest, 6, 8);
        dest.writeLong(this.expiryMillis);
        ParcelWriter.writeString(dest, 7, this.label);
        // Every field write belongs between the begin call and this finish call, which takes the
        // position that begin returned.
        ParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
