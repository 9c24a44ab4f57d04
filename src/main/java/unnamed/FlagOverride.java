/*
 * Parcelable value naming a flag within a namespace, together with its FlagValue and an enabled
 * switch. equals compares all four fields null-safely. toString builds its text through appendTo,
 * and writeToParcel writes the fields under ids 2 to 5 for CREATOR to read back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagOverride extends AbstractParcelable {

    public static final Parcelable.Creator<FlagOverride> CREATOR = new ParcelCreator2(11);

    public final boolean enabled;
    public final String flagName;
    public final String namespace;
    public final FlagValue value;

    public FlagOverride(String namespace, String flagName, FlagValue value, boolean enabled) {
        this.namespace = namespace;
        this.flagName = flagName;
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlagOverride)) {
            return false;
        }
        FlagOverride fo = (FlagOverride) other;
        return AppUtils2.equalsNullSafe(namespace, fo.namespace)
                && AppUtils2.equalsNullSafe(flagName, fo.flagName)
                && AppUtils2.equalsNullSafe(value, fo.value)
                && enabled == fo.enabled;
    }

    public final void appendTo(StringBuilder sb) {
        sb.append("FlagOverride(");
        sb.append(namespace);
        sb.append(", ");
        sb.append(flagName);
        sb.append(", ");
        // value is dereferenced here, so appendTo and toString need a non-null value, although
        // equals accepts null.
        value.appendTo(sb);
        sb.append(", ");
        sb.append(enabled);
        sb.append(')');
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        appendTo(sb);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginHeader returns a position that must be passed to finishHeader after the last field
        // is written.
        int position = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeString(dest, 2, namespace);
        ParcelWriter.writeString(dest, 3, flagName);
        ParcelWriter.writeParcelable(dest, 4, value, flags);
        // The boolean is written by hand: a header for field 5 with size 4, then the int 1 or 0.
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(enabled ? 1 : 0);
        ParcelWriter.finishHeader(dest, position);
    }
}
