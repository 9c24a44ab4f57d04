/*
 * Immutable holder for three attestation tokens: reCAPTCHA v2, Play Integrity and reCAPTCHA
 * Enterprise. Any of the three may be null. Equality, hashing and the text form are all built from
 * the three fields, in that order.
 */
package unnamed;

public final class AttestationResult {
    public final String recaptchaV2Token;
    public final String playIntegrityToken;
    public final String recaptchaEnterpriseToken;

    public AttestationResult(String recaptchaV2Token, String playIntegrityToken, String recaptchaEnterpriseToken) {
        this.recaptchaV2Token = recaptchaV2Token;
        this.playIntegrityToken = playIntegrityToken;
        this.recaptchaEnterpriseToken = recaptchaEnterpriseToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AttestationResult)) {
            return false;
        }
        AttestationResult other = (AttestationResult) obj;
        String first = this.recaptchaV2Token;
        // Each field is compared in a null-safe way: two nulls match, and a null against a
        // non-null does not. The first mismatch falls through to return false.
        if (first != null ? first.equals(other.recaptchaV2Token) : other.recaptchaV2Token == null) {
            String second = this.playIntegrityToken;
            if (second != null ? second.equals(other.playIntegrityToken) : other.playIntegrityToken == null) {
                String third = this.recaptchaEnterpriseToken;
                if (third != null ? third.equals(other.recaptchaEnterpriseToken) : other.recaptchaEnterpriseToken == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String first = this.recaptchaV2Token;
        // The hash mixes the fields in order with the multiplier 1000003, using XOR and then
        // multiply. A null field adds 0, so equal objects always hash alike.
        int hash = ((first == null ? 0 : first.hashCode()) ^ 1000003) * 1000003;
        String second = this.playIntegrityToken;
        int hash2 = (hash ^ (second == null ? 0 : second.hashCode())) * 1000003;
        String third = this.recaptchaEnterpriseToken;
        return hash2 ^ (third != null ? third.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The tokens are printed in full, and a null field appears as the word null.
        return "AttestationResult{recaptchaV2Token=" + this.recaptchaV2Token + ", playIntegrityToken=" + this.playIntegrityToken + ", recaptchaEnterpriseToken=" + this.recaptchaEnterpriseToken + "}";
    }
}
