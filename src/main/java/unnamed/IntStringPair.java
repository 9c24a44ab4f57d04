/*
 * Parcelable value pairing an int code with a String label; it is compared on both fields and
 * written as two numbered parcel fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntStringPair extends AbstractParcelable {
    public static final Parcelable.Creator<IntStringPair> CREATOR = new PairCreator(10);

    public final int code;
    public final String label;

    public IntStringPair(int code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntStringPair)) {
            return false;
        }
        IntStringPair other = (IntStringPair) obj;
        // The codes must match, and the labels are compared through DialogUtil.equal.
        return other.code == this.code && DialogUtil.equal(other.label, this.label);
    }

    @Override
    public final int hashCode() {
        // Hashing on code alone stays consistent with equals, since equal pairs share a code;
        // pairs that differ only in label collide.
        return this.code;
    }

    @Override
    public final String toString() {
        int code = this.code;
        String label = this.label;
        int codeLength = String.valueOf(code).length();
        int labelLength = String.valueOf(label).length();
        // Presizes the builder exactly: code 42 and label "ok" give 2 + 1 + 2 = 5 characters,
        // "42:ok"; a null label counts as the 4 characters of "null".
        int totalSize = codeLength + 1 + labelLength;

        StringBuilder sb = new StringBuilder(totalSize);
        String str = sb.append(code).append(":").append(label).toString();
        return str;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The start position returned here goes to finishHeader at the end, so both fields must be
        // written between these two calls.
        int headerStart = ParcelWriter.beginHeader(out, 20293);

        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.code);

        ParcelWriter.writeString(out, 2, this.label);
        ParcelWriter.finishHeader(out, headerStart);
    }
}
