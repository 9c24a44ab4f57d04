/*
 * Parcelable holding one boolean, created through a ParcelableFactory; writeToParcel stores it as
 * an int (1 or 0) between beginHeader and finishHeader, which receives beginHeader's start
 * position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanParcelable2 extends AbstractParcelable {
    public static final Parcelable.Creator<BooleanParcelable2> CREATOR = new ParcelableFactory(25);
    public final boolean enabled;

    public BooleanParcelable2(boolean z) {
        this.enabled = z;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.finishHeader(dest, headerStart);
    }
}
