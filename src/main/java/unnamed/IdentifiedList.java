/*
 * Parcelable pairing an int type with a list, written as numbered fields inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class IdentifiedList extends AbstractParcelable {
    public static final Parcelable.Creator<IdentifiedList> CREATOR = new IndexedCreator(11);
    public final int type;

    public IdentifiedList(int i, List list) {
        this.type = i;
        this.items = list;
    }

    public List items;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is handed to finishObjectHeader once both fields are written;
        // field 1 declares size 4, matching the int written next.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeList(parcel, this.items, 2);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
