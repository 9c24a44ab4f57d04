/*
 * Value object that holds a rooted flag next to the device's OS release and codename. The two
 * strings are read from Build.VERSION each time they are needed and are never stored. The
 * constructor requires both Build strings to be non-null, and hashCode and toString combine them
 * with the flag.
 */
package unnamed;

import android.os.Build;

public final class OsData {
    public final boolean rooted;

    public OsData(boolean z) {
        if (Build.VERSION.RELEASE == null) {
            NullCheckHelper.reportNull("Null osRelease");
            // throw null raises a NullPointerException after the missing field has been reported.
            throw null;
        }
        if (Build.VERSION.CODENAME == null) {
            NullCheckHelper.reportNull("Null osCodeName");
            throw null;
        }
        this.rooted = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OsData) {
            OsData osData = (OsData) obj;
            String str = Build.VERSION.RELEASE;
            String str2 = Build.VERSION.CODENAME;
            if (str.equals(str) && str2.equals(str2) && this.rooted == osData.rooted) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the two Build strings and the flag using the 1000003 multiplier. The flag
        // contributes 1231 for true and 1237 for false, as Boolean.hashCode does.
        return (((((Build.VERSION.RELEASE.hashCode() ^ 1000003) * 1000003) ^ Build.VERSION.CODENAME.hashCode()) * 1000003) ^ (this.rooted ? 1231 : 1237)) * 1;
    }

    @Override
    public final String toString() {
        boolean z = this.rooted;
        StringBuilder sb = new StringBuilder("OsData{osRelease=");
        sb.append(Build.VERSION.RELEASE);
        sb.append(", osCodeName=");
        sb.append(Build.VERSION.CODENAME);
        sb.append(", isRooted=");
        sb.append(z);
        sb.append("}");
        return sb.toString();
    }
}
