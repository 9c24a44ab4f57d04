/*
 * Three-part version number that can be written to a Parcel, compared, hashed and printed as
 * major.minor.patch. The Parcel constructor and writeToParcel handle the three ints in the same
 * order. Equality, hashing and ordering all use the same three fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Version2 implements Comparable, Parcelable {
    public static final Parcelable.Creator<Version2> CREATOR = new ParcelCreators(4);

    public final int major;
    public final int minor;

    public final int patch;

    static {
        MathUtil.fieldKey(0);
        MathUtil.fieldKey(1);
        MathUtil.fieldKey(2);
    }

    public Version2(Parcel parcel) {
        this.major = parcel.readInt();
        this.minor = parcel.readInt();
        this.patch = parcel.readInt();
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        Version2 version2 = (Version2) obj;
        // Versions are ordered by major, then minor, then patch, using plain int subtraction. For
        // example, 1.2.3 against 1.4.0 returns the minor difference, -2.
        int diff = this.major - version2.major;
        if (diff == 0) {
            diff = this.minor - version2.minor;
            if (diff == 0) {
                return this.patch - version2.patch;
            }
        }
        return diff;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and objects of any other class compare as unequal.
        if (obj == null || Version2.class != obj.getClass()) {
            return false;
        }
        Version2 version2 = (Version2) obj;
        return this.major == version2.major && this.minor == version2.minor && this.patch == version2.patch;
    }

    @Override
    public final int hashCode() {
        // For example, 1.2.3 hashes to (1*31+2)*31+3, which is 1026.
        return (((this.major * 31) + this.minor) * 31) + this.patch;
    }

    @Override
    public final String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the Parcel constructor's read order: major, minor, patch.
        parcel.writeInt(this.major);
        parcel.writeInt(this.minor);
        parcel.writeInt(this.patch);
    }
}
