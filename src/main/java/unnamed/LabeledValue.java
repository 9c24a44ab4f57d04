/*
 * Carries a fixed label and int value across a Parcel. writeToParcel writes the label as field 1
 * and the value as field 2, and CREATOR builds a LabeledValue back from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LabeledValue extends AbstractParcelable {
    public static final Parcelable.Creator<LabeledValue> CREATOR = new CreatorFactory(1);
    public final String label;
    public final int value;

    public LabeledValue(String label, int value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.label);
        // This header declares a 4-byte payload for field 2, matching the single writeInt that
        // follows.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
