/*
 * Pairs two lists for parceling. A null argument is replaced by an empty ArrayList, so neither
 * field is ever null. writeToParcel writes the lists as fields 1 and 2 inside a header region
 * opened before them and closed after them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableListPair extends AbstractParcelable {
    public final List firstList;
    public final List secondList;

    public static final Parcelable.Creator<ParcelableListPair> CREATOR = new ParcelCreator(7);

    public ParcelableListPair(ArrayList arrayList, ArrayList arrayList2) {
        this.firstList = arrayList == null ? new ArrayList() : arrayList;
        this.secondList = arrayList2 == null ? new ArrayList() : arrayList2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header position must be passed to finishHeader; closing it before both
        // writeList calls would leave list data outside the region.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeList(parcel, this.firstList, 1);
        ParcelWriter.writeList(parcel, this.secondList, 2);
        ParcelWriter.finishHeader(parcel, header);
    }
}
