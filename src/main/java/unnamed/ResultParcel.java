/*
 * Writes a result as a safe-parcel object with four numbered fields: 1 is the extras Bundle, 2 the
 * items array, 3 the version int and 4 the payload.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel extends AbstractParcelable {

    public static final Parcelable.Creator<ResultParcel> CREATOR = new ParcelCreator2(2);

    public Bundle extras;

    public ModuleVersion[] items;

    public int version;

    public ResultPayload payload;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 marks the start of a safe-parcel object header
        int s = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, this.extras);
        ParcelWriter.writeTypedArray(parcel, 2, this.items, flags);
        int i = this.version;
        // field 3 carries a 4-byte int
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(i);
        ParcelWriter.writeParcelable(parcel, 4, this.payload, flags);
        // Closing the header fills in the length of everything written since it was begun.
        ParcelWriter.finishObjectHeader(parcel, s);
    }
}
