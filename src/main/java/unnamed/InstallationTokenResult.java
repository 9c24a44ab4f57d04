/*
 * A value object that holds a token string and two long timestamps, with equality, hashing and
 * text form all built from those three fields.
 */
package unnamed;

public final class InstallationTokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    /**
     * The arguments are taken in the order expiration, creation, token, which differs from the
     * field order.
     */
    public InstallationTokenResult(long tokenExpirationTimestamp, long tokenCreationTimestamp, String token) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallationTokenResult) {
            InstallationTokenResult other = (InstallationTokenResult) o;
            // The token is compared with equals, so a null token throws here.
            return this.token.equals(other.token) && this.tokenExpirationTimestamp == other.tokenExpirationTimestamp && this.tokenCreationTimestamp == other.tokenCreationTimestamp;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = this.token.hashCode();
        // Each long is folded to an int by XOR-ing its high 32 bits into its low 32 bits. That
        // value is then mixed in with repeated multiplication by 1000003 and XOR. A timestamp
        // below 2^32 folds to its own low bits.
        return ((((h ^ 1000003) * 1000003) ^ ((int) ((this.tokenExpirationTimestamp >>> 32) ^ this.tokenExpirationTimestamp))) * 1000003) ^ ((int) ((this.tokenCreationTimestamp >>> 32) ^ this.tokenCreationTimestamp));
    }

    @Override
    public final String toString() {
        String sb = "InstallationTokenResult{token=" +
                this.token +
                ", tokenExpirationTimestamp=" +
                this.tokenExpirationTimestamp +
                ", tokenCreationTimestamp=" +
                this.tokenCreationTimestamp +
                "}";
        return sb;
    }
}
