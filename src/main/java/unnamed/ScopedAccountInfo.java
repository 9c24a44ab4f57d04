/*
 * Describes an account for a package with a version, optional account name, session id, scope list
 * and at most one level of fallback, all in final fields. The constructor rejects a null package
 * name and null scope entries. A missing session id or scope list is filled from the fallback, and
 * the scopes are wrapped in an sv7. equals compares six fields while hashCode omits scopes.
 * toString prints a compact form with a hashed session id, and writeToParcel writes numbered
 * fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Objects;

public final class ScopedAccountInfo extends n1 {
    public final int version;
    public final String packageName;
    public final String accountName;
    public final String sessionId;
    public final ScopedAccountInfo fallback;
    public final iv7 scopes;

    static {
        // The static block calls myUid and myPid and discards both results.
        android.os.Process.myUid();
        android.os.Process.myPid();
    }

    public ScopedAccountInfo(int version, String packageName, String accountName, String sessionId, ArrayList scopes, ScopedAccountInfo fallback) {
        if (packageName == null) {
            // A null packageName makes throw null raise a NullPointerException.
            throw null;
        }
        AbstractCollection scopesList = scopes;
        // A fallback may not itself have a fallback.
        if (fallback != null && fallback.fallback != null) {
            // ax.n gets the message and throw null follows, so construction with a chained
            // fallback never completes.
            ax.n("Failed requirement.");
            throw null;
        }

        this.version = version;
        this.packageName = packageName;
        this.accountName = accountName;

        // A null session id is inherited from the fallback, so passing null with a fallback whose
        // sessionId is "s" stores "s"; with no fallback it stays null.
        if (sessionId == null) {
            if (fallback != null) {
                sessionId = fallback.sessionId;
            } else {
                sessionId = null;
            }
        }
        this.sessionId = sessionId;
        // Scopes resolve in order: the given list, then the fallback's scopes, then the empty
        // sv7.e.
        if (scopes == null) {
            if (fallback != null) {
                scopesList = fallback.scopes;
            } else {
                scopesList = null;
            }
            if (scopesList == null) {
                ju7 b = iv7.b;
                scopesList = sv7.e;
            }
        }

        ju7 h = iv7.b;
        Object[] array = scopesList.toArray();
        int length1 = array.length;

        int i = 0;
        // The first null element throws with the message "at index i"; the builder capacity 9 plus
        // the digit count fits it, so index 12 gives 9 + 2 = 11 characters.
        while (i < length1) {
            Object element = array[i];
            if (element == null) {
                int length = String.valueOf(i).length();
                StringBuilder sb = new StringBuilder(9 + length);
                sb.append("at index ");
                sb.append(i);
                uq2.k(sb.toString());
                throw null;
            }
            i++;
        }

        int length = array.length;
        // An empty array reuses the shared sv7.e; otherwise the array is wrapped together with its
        // length.
        sv7 adapter = length == 0 ? sv7.e : new sv7(array, length);
        if (adapter == null) {
            throw null;
        }
        this.scopes = adapter;
        this.fallback = fallback;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ScopedAccountInfo) {
            ScopedAccountInfo scopedAccountInfo = (ScopedAccountInfo) obj;
            // version is compared with ==, and the other five fields go through e52.b.
            return this.version == scopedAccountInfo.version
                    && e52.b(this.packageName, scopedAccountInfo.packageName)
                    && e52.b(this.accountName, scopedAccountInfo.accountName)
                    && e52.b(this.sessionId, scopedAccountInfo.sessionId)
                    && e52.b(this.fallback, scopedAccountInfo.fallback)
                    && e52.b(this.scopes, scopedAccountInfo.scopes);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Scopes are left out of the hash although equals compares them, so two objects differing
        // only in scopes get the same hash.
        return Objects.hash(this.version, this.packageName, this.accountName, this.sessionId, this.fallback);
    }

    // The account name is shown without the package name prefix.
    @Override // java.lang.Object
    public final String toString() {
        // Capacity is package length plus 18 plus account length; package "a.b" and account "a.bX"
        // give 3 + 18 + 4 = 25.
        int capacity = this.packageName.length() + 18;
        int accountLength = this.accountName != null ? this.accountName.length() : 0;
        StringBuilder sb = new StringBuilder(capacity + accountLength);
        sb.append(this.version);
        sb.append("/");
        sb.append(this.packageName);
        String str = this.accountName;
        if (str != null) {
            sb.append("[");
            // When xd4.G returns true, the first packageName.length() characters are skipped, so
            // package "a.b" with account "a.b.user" prints "[.user]".
            if (xd4.G(str, this.packageName, false)) {
                sb.append(str, this.packageName.length(), str.length());
            } else {
                sb.append(str);
            }
            sb.append("]");
        }
        String str2 = this.sessionId;
        if (str2 != null) {
            sb.append("/");
            // Only the hex form of the session id's String hashCode is printed, never the raw
            // value.
            sb.append(Integer.toHexString(str2.hashCode()));
        }
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            throw null;
        }
        // The value from lc6.B is passed to lc6.E after all fields; fields go under numbers 1, 3,
        // 4, 6, 7 and 8.
        int B = lc6.B(dest, 20293);
        lc6.A(dest, 1, 4);
        // version is written by a raw writeInt right after the lc6.A call for field 1.
        dest.writeInt(this.version);
        lc6.s(dest, 3, this.packageName);
        lc6.s(dest, 4, this.accountName);
        lc6.s(dest, 6, this.sessionId);
        lc6.r(dest, 7, this.fallback, flags);
        lc6.w(dest, this.scopes, 8);
        lc6.E(dest, B);
    }

    public static final Parcelable.Creator<ScopedAccountInfo> CREATOR = new lb7(6);
}
