/*
 * Parcelable wrapper around one non-null PendingIntent. Equality and hashing depend only on that
 * intent, and it is written to a parcel as field 1.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PendingIntentHolder extends ParcelableBase {
    public static final Parcelable.Creator<PendingIntentHolder> CREATOR = new ParcelCreator(0);
    public final PendingIntent a;

    public PendingIntentHolder(PendingIntent pendingIntent) {
        Checks.checkNotNull(pendingIntent);
        this.a = pendingIntent;
    }

    /**
     * Null and objects of other types are never equal to this holder.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof PendingIntentHolder)) {
            return false;
        }
        return DialogUtil.objectsEqual(this.a, ((PendingIntentHolder) obj).a);
    }

    public final int hashCode() {
        // For a single element, Arrays.hashCode gives 31 + a.hashCode().
        return Arrays.hashCode(new Object[]{this.a});
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // begin returns the header position that finish needs to close the block, so every field
        // write must happen between the two calls.
        int header = ParcelWriter.begin(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.a, i);
        ParcelWriter.finish(parcel, header);
    }
}
