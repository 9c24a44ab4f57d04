/*
 * Parcelable that holds one string. writeToParcel writes it as field 2 inside an object header,
 * and CREATOR is the Parcelable.Creator used to rebuild it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextParcelable extends AbstractParcelable
{
    public final String text;

    public TextParcelable(String s)
    {
        text = s;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags)
    {
        // The header position returned here has to be passed to finishObjectHeader after the field
        // writes.
        final int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, text);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public static final Parcelable.Creator<TextParcelable> CREATOR = new IndexedParcelCreator(7);
}
