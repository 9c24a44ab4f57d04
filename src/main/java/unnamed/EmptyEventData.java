/*
 * Parcelable event with no fields: it writes only an empty object header, and its CREATOR is a
 * ParcelCreator built with code 28.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyEventData extends AbstractParcelable {
    public static final Parcelable.Creator<EmptyEventData> CREATOR = new ParcelCreator(28);

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        n = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.finishObjectHeader(parcel, n);
    }
}
