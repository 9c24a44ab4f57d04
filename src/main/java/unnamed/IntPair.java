/*
 * An immutable pair of ints that can be written to a Parcel. writeToParcel opens an object header,
 * writes each value as numbered field 1 and 2, and then closes the header at the position it got
 * back. CREATOR comes from CreatorFactory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntPair extends AbstractParcelable {

    public static final Parcelable.Creator<IntPair> CREATOR = new CreatorFactory(18);

    public final int firstValue;
    public final int secondValue;

    public IntPair(int firstValue, int secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must reach finishObjectHeader so that the header can be
        // completed once both fields are written.
        int startPos = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Length 4 matches the four bytes that writeInt writes.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.firstValue);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.secondValue);
        ParcelWriter.finishObjectHeader(parcel, startPos);
    }
}
