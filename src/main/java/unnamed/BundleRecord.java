/*
 * Holds two longs, a flag, a Bundle and a string as final fields, and writes them to a Parcel as
 * one tagged object. writeToParcel opens the object, writes each value under its field id (1, 2,
 * 3, 7 and 8), and then closes it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleRecord extends AbstractParcelable {
    public static final Parcelable.Creator<BundleRecord> CREATOR = new CreatorFactory(2);
    public final long firstValue;
    public final long secondValue;
    public final boolean enabled;
    public final Bundle extras;
    public final String tag;

    public BundleRecord(long firstValue, long secondValue, boolean enabled, Bundle extras, String tag) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.enabled = enabled;
        this.extras = extras;
        this.tag = tag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Each primitive gets a header with its field id and byte size: 8 for each long and 4 for
        // the boolean, which is written as an int 1 or 0.
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.firstValue);
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.secondValue);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeBundle(parcel, 7, this.extras);
        ParcelWriter.writeString(parcel, 8, this.tag);
        // finishObject needs the start position returned by beginObject, so it must come after
        // every field write.
        ParcelWriter.finishObject(parcel, start);
    }
}
