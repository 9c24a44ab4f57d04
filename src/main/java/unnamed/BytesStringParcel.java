/*
 * Carries a label, a required flag and an optional byte payload through Android parcels, compared
 * by value with array contents for the payload. writeToParcel opens an object header, writes field
 * 1 for the flag, field 2 for the payload and field 3 for the label, and closes the header with
 * the position that the opening call returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public final class BytesStringParcel extends AbstractParcelable {

    public static final Parcelable.Creator<BytesStringParcel> CREATOR = new IndexedCreator(27);

    public final boolean required;

    public final byte[] payload;

    public final String label;

    /**
     * When {@code required} is set, payload and label must not be null.
     */
    public BytesStringParcel(
            String label,
            boolean required,
            byte[] payload) {
        if (required) {
            Preconditions3.checkNotNull(payload);
            Preconditions3.checkNotNull(label);
        }
        this.required = required;
        this.payload = payload;
        this.label = label;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BytesStringParcel)) return false;
        BytesStringParcel other = (BytesStringParcel) obj;
        return required == other.required && Arrays.equals(payload, other.payload)
                && Objects.equals(label, other.label);
    }

    @Override
    public int hashCode() {
        // The payload's content hash is added to the hash of the other two fields times 31, which
        // keeps it consistent with the Arrays.equals check in equals.
        return Arrays.hashCode(payload) + Objects.hash(required, label) * 31;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int save = ParcelWriter.beginObjectHeader(dest, 20293);
        // Field 1 gets a header with size 4 followed by the raw int, which is 1 for true and 0 for
        // false.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(required ? 1 : 0);
        ParcelWriter.writeByteArray(dest, 2, payload);
        ParcelWriter.writeString(dest, 3, label);
        ParcelWriter.finishObjectHeader(dest, save);
    }
}
