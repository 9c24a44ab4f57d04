/*
 * Parcelable value holding a module name, two version numbers and a rollout flag. getVersion
 * resolves which number counts: versionCode, unless that is -1, then legacyVersion. Equality,
 * hashing, toString and the parcel's version field all use the resolved value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ModuleVersion extends AbstractParcelable {
    public static final Parcelable.Creator<ModuleVersion> CREATOR = new ParcelableFactory(23);

    public final String name;
    public final int legacyVersion;
    public final long versionCode;
    public final boolean fullyRolledOut;

    public ModuleVersion(String name, int legacyVersion, long versionCode, boolean fullyRolledOut) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.versionCode = versionCode;
        this.fullyRolledOut = fullyRolledOut;
    }

    public ModuleVersion(String name, long versionCode) {
        // Sets legacyVersion to -1 and fullyRolledOut to false.
        this(name, -1, versionCode, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ModuleVersion other) {
            // Compares resolved versions, so ("a", 3, 7, false) equals ("a", 9, 7, false):
            // legacyVersion only matters when versionCode is -1.
            return DialogUtil.equal(name, other.name)
                    && getVersion() == other.getVersion()
                    && fullyRolledOut == other.fullyRolledOut;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {name, getVersion(), fullyRolledOut});
    }

    public final long getVersion() {
        // Example: versionCode -1 with legacyVersion 5 gives 5, while versionCode 12 gives 12
        // whatever legacyVersion holds.
        return versionCode == -1 ? legacyVersion : versionCode;
    }

    @Override
    public final String toString() {
        PropertyStringBuilder toStringHelper = new PropertyStringBuilder(this);
        toStringHelper.add(name, "name");
        toStringHelper.add(getVersion(), "version");
        toStringHelper.add(fullyRolledOut, "is_fully_rolled_out");
        return toStringHelper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int n = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, name);
        // Each field header carries its field id and byte size: 4 bytes for the int fields, 8 for
        // the long.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(legacyVersion);
        long version = getVersion();
        ParcelWriter.writeHeader(parcel, 3, 8);
        // Field 3 receives the resolved version rather than the raw versionCode.
        parcel.writeLong(version);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(fullyRolledOut ? 1 : 0);
        ParcelWriter.finishObjectHeader(parcel, n);
    }
}
