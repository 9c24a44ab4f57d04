/*
 * Key that pairs an object, compared by reference, with a name, compared by value. Two keys are
 * equal only when they hold the same instance and equal names. hashCode mixes the identity hash
 * with the name's hash so it stays consistent with equals.
 */
package unnamed;

public final class IdentityKey {
    public final Object identity;
    public final String name;

    public IdentityKey(Object obj, String str) {
        this.identity = obj;
        this.name = str;
    }

    /**
     * Renders name@identityHash. The builder is presized to exactly the name length, plus one for
     * the @, plus the hash digits.
     */
    public final String toIdentityString() {
        int iIdentityHashCode = System.identityHashCode(this.identity);
        String str = this.name;
        int length = str.length();
        int length2 = String.valueOf(iIdentityHashCode).length();
        StringBuilder sb = new StringBuilder(length + 1 + length2);
        sb.append(str);
        sb.append("@");
        sb.append(iIdentityHashCode);
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IdentityKey) {
            IdentityKey identityKey = (IdentityKey) obj;
            if (this.identity == identityKey.identity && this.name.equals(identityKey.name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null name makes this method, equals and toIdentityString throw NullPointerException.
        return (System.identityHashCode(this.identity) * 31) + this.name.hashCode();
    }
}
