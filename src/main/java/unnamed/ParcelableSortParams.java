/*
 * A Parcelable set of listing parameters: an AdType, page size and index, a limit, a sort key and
 * a sort order. One constructor builds it from app values and a sort string, and the other takes
 * the values as they are stored. writeToParcel writes seven numbered fields between a header call
 * and the finishing call that receives that header's start position.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSortParams extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableSortParams> CREATOR = new CreatorFactory(16);
    public final Context context;
    public final int typeOrdinal;
    public final AdType sortType;
    public final int pageSize;
    public final int pageIndex;
    public final int limit;
    public final String sortKey;
    public final int sortOrder;
    public final int sortIndex;
    public final int reserved;

    public ParcelableSortParams(Context context, AdType adType, int pageSize, int pageIndex, int limit, String sortKey, String sortOrderStr) {
        AdType.values();
        this.context = context;
        // The type is stored as its ordinal so the parcel carries an int; the reading constructor
        // turns it back through AdType.values().
        this.typeOrdinal = adType.ordinal();
        this.sortType = adType;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.limit = limit;
        this.sortKey = sortKey;
        if ("oldest".equals(sortOrderStr)) {
            this.sortOrder = 1;
        } else {
            this.sortOrder = ("".equals(sortOrderStr) || !"".equals(sortOrderStr)) ? 2 : 3;
        }
        // sortIndex is the zero-based form written to the parcel, so order 1 becomes index 0 and
        // order 2 becomes index 1.
        this.sortIndex = this.sortOrder - 1;
        this.reserved = 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The position returned here must reach finishObjectHeader after the last field.
        int startPos = ParcelWriter.beginObjectHeader(out, 20293);
        // Each int field is written as a header with its field number, then the 4-byte value.
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.typeOrdinal);
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(this.pageSize);
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(this.pageIndex);
        ParcelWriter.writeHeader(out, 4, 4);
        out.writeInt(this.limit);
        // Neither the context nor the AdType object is written; the ordinal stands for the type,
        // and sortOrder is rebuilt from sortIndex.
        ParcelWriter.writeString(out, 5, this.sortKey);
        ParcelWriter.writeHeader(out, 6, 4);
        out.writeInt(this.sortIndex);
        ParcelWriter.writeHeader(out, 7, 4);
        out.writeInt(this.reserved);
        ParcelWriter.finishObjectHeader(out, startPos);
    }

    /**
     * The context is left null here. typeOrdinal and sortIndex must be valid indexes: sortIndex 1
     * gives sortOrder 2, while sortIndex 3 throws ArrayIndexOutOfBoundsException.
     */
    public ParcelableSortParams(int typeOrdinal, int pageSize, int pageIndex, int limit, String sortKey, int sortIndex, int reserved) {
        AdType[] adTypes = AdType.values();
        int[] sortOrders = new int[]{1, 2, 3};
        int[] reservedValues = new int[]{1};
        this.context = null;
        this.typeOrdinal = typeOrdinal;
        this.sortType = adTypes[typeOrdinal];
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.limit = limit;
        this.sortKey = sortKey;
        this.sortIndex = sortIndex;
        this.sortOrder = sortOrders[sortIndex];
        this.reserved = reserved;
        // Indexing a one-element array means any reserved value other than 0 throws
        // ArrayIndexOutOfBoundsException.
        int reservedValue = reservedValues[reserved];
    }
}
