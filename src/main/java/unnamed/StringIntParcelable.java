/*
 * Parcelable pair of a string and an int. Null text becomes an empty string, and CREATOR rebuilds
 * instances through ParcelCreator kind 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<StringIntParcelable> CREATOR = new ParcelCreator(0);
    public final String text;
    public final int number;

    public StringIntParcelable(String str, int i) {
        this.text = str == null ? "" : str;
        this.number = i;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The start returned here goes to finishHeader after both fields are written, so every
        // field must be written between these two calls.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.text);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.number);
        ParcelWriter.finishHeader(parcel, start);
    }
}
