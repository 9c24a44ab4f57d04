/*
 * Parcelable pairing a name with an enabled flag. equals and hashCode both use exactly these two
 * fields, so equal flags hash alike. writeToParcel wraps the two values in an object header: the
 * boolean goes in field 1 and the name in field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class NamedFlag extends AbstractParcelable {
    public static final Parcelable.Creator<NamedFlag> CREATOR = new SafeParcelCreator(26);
    public final boolean enabled;
    public final String name;

    public NamedFlag(String str, boolean z) {
        // The name is checked for emptiness only when the flag is enabled, so a disabled flag may
        // carry an empty or null name.
        if (z) {
            Checks.checkNotEmpty(str);
        }
        this.enabled = z;
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedFlag)) {
            return false;
        }
        NamedFlag hasAllFlagsFlag = (NamedFlag) obj;
        return this.enabled == hasAllFlagsFlag.enabled && DialogUtil.equal(this.name, hasAllFlagsFlag.name);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.enabled), this.name});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 1 is declared four bytes long and holds the boolean as an int, 1 for true and 0
        // for false.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
