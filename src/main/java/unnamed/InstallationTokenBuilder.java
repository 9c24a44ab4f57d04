/*
 * Collects the fields of an installation token and builds an InstallationEntry once the required
 * ones are present.
 */
package unnamed;

public final class InstallationTokenBuilder {
    /**
     * Bit 1 marks expiresInSecs as set and bit 2 marks tokenCreationEpochInSecs, so both are set
     * only when the value is 3.
     */
    public byte setFlags;

    public String authToken;
    public String installationId;
    public long tokenCreationEpochInSecs;
    public String refreshToken;
    public long expiresInSecs;
    public String tokenSubject;
    public int registrationStatus;

    public final InstallationEntry buildTokenResult() {
        // A registrationStatus of 0 counts as unset. For example, flags 1 with status 0 report "
        // registrationStatus tokenCreationEpochInSecs", and the method returns null.
        if (this.setFlags != 3 || this.registrationStatus == 0) {
            StringBuilder sb = new StringBuilder();
            if (registrationStatus == 0) {
                sb.append(" registrationStatus");
            }

            if ((setFlags & 1) == 0) {
                sb.append(" expiresInSecs");
            }

            if ((setFlags & 2) == 0) {
                sb.append(" tokenCreationEpochInSecs");
            }

            Logger2.failMissing(UrlBuilder.join("Missing required properties:", sb));
            return null;
        }

        return new InstallationEntry(authToken, registrationStatus, installationId, refreshToken, expiresInSecs, tokenCreationEpochInSecs, tokenSubject);
    }
}
