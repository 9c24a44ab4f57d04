/*
 * Value wrapping a single identifier string. equals and hashCode use only identifier, which must
 * be non-null because both dereference it, and toString renders it as User{identifier=...}.
 */
package unnamed;

public final class UserIdentity extends UserDescriptor {
    public final String identifier;

    public UserIdentity(String str) {
        this.identifier = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof UserDescriptor) {
            UserIdentity user = (UserIdentity) ((UserDescriptor) obj);
            return this.identifier.equals(user.identifier);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same seed-and-XOR form as the first step of ApplicationInfoModel.hashCode.
        return this.identifier.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder dd = new StringBuilder("User{identifier=");
        return StringUtils.appendToString(dd, this.identifier, "}");
    }
}
