/*
 * Value wrapper around a single PrivacyRequest whose equality, hash and text form all come from
 * that request.
 */
package unnamed;

public final class ExternalPrivacyContext extends PrivacyContextBase {
    public final PrivacyRequest prequest;

    public ExternalPrivacyContext(PrivacyRequest prequest) {
        this.prequest = prequest;
    }

    public final boolean equals(Object object) {
        block2:
        {
            if (object == this) {
                return true;
            }
            if (object instanceof PrivacyContextBase) {
                // Any PrivacyContextBase passes the instanceof test and is then cast to this
                // class. prequest is compared without a null check, so it must be non-null.
                object = (ExternalPrivacyContext) (PrivacyContextBase) object;
                if (!this.prequest.equals(((ExternalPrivacyContext) object).prequest)) break block2;
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The request's hash is XORed with the constant 1000003 (0xF4243); a null prequest throws
        // here.
        return this.prequest.hashCode() ^ 0xF4243;
    }

    public final String toString() {
        int n = String.valueOf(this.prequest).length();
        StringBuilder stringBuilder = new StringBuilder(n + 37);
        stringBuilder.append("ExternalPrivacyContext{prequest=");
        stringBuilder.append(this.prequest);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
