package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * A three-part version number: major.minor.patch.
 */
public final class Version extends AbstractParcelable {
    /**
     * The major part of the version.
     */
    public final int major;

    /**
     * Sets the major, minor, and patch parts of this version.
     *
     * @param major the major part of the version.
     * @param minor the minor part of the version.
     * @param patch the patch part of the version.
     */
    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * Indicates whether this object is the same as the given one.
     *
     * @param other the object to be checked.
     * @return {@code true} if this object is the same as the given one; {@code false} otherwise.
     */
    @Override
    public final boolean equals(Object other) {
        // Null and non-Version objects are never equal. Equality needs all three parts to match.
        boolean equals = other == null;
        if (equals) {
            return false;
        } else if (other instanceof Version) {
            Version version = (Version) other;
            if (patch == version.patch && minor == version.minor && major == version.major) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the hash code of this version.
     *
     * @return the hash code of this version.
     */
    @Override
    public final int hashCode() {
        // Hashes the same three parts that equals compares, so equal versions hash alike.
        return Arrays.hashCode(new int[]{major, minor, patch});
    }

    /**
     * Returns the string representation of this version following the format {@code major.minor.patch}.
     *
     * @return the string representation of this version.
     */
    @Override
    public final String toString() {
        // Example: 2, 10, 3 gives "2.10.3".
        int major = this.major;
        int minor = this.minor;
        int patch = this.patch;
        StringBuilder sb = new StringBuilder();
        UrlBuilder.appendTo(major, minor, ".", ".", sb);
        sb.append(patch);
        return sb.toString();
    }

    /**
     * Writes the three parts as fields 1, 2 and 3.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field numbers 1 to 3 each carry a 4-byte int. CREATOR must read the same numbers, so
        // renumbering breaks existing parcels.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(major);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(minor);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(patch);
        ParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }

    /**
     * The minor part of the version.
     */
    public final int minor;

    /**
     * The creator class for this parcelable.
     */
    public static final Parcelable.Creator<Version> CREATOR = new ParcelCreator(14);

    /**
     * The patch part of the version.
     */
    public final int patch;
}
