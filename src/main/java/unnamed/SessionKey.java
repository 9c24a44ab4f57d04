/*
 * Value key pairing a session token and an app id, each nullable, with null-safe equality and a
 * matching hash.
 */
package unnamed;

public final class SessionKey {

    public final String sessionToken;
    public final String appId;

    public SessionKey(String sessionToken, String appId) {
        this.sessionToken = sessionToken;
        this.appId = appId;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof SessionKey) {
            SessionKey overlayDisplayUpdateRequest = (SessionKey) other;
            if ((this.sessionToken == null ? overlayDisplayUpdateRequest.sessionToken == null : this.sessionToken.equals(overlayDisplayUpdateRequest.sessionToken)) && (this.appId == null ? overlayDisplayUpdateRequest.appId == null : this.appId.equals(overlayDisplayUpdateRequest.appId))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash;
        // Mixes the fields as ((hash(token) ^ 1000003) * 1000003) ^ hash(appId) in wrapping int
        // arithmetic, with null counting as 0, so keys that are equal field by field hash alike.
        int h = (this.sessionToken == null ? 0 : this.sessionToken.hashCode()) ^ 1000003;
        if (this.appId != null) {
            hash = this.appId.hashCode();
        } else {
            hash = 0;
        }
        return (h * 1000003) ^ hash;
    }

    @Override
    public final String toString() {
        String query = String.valueOf(this.sessionToken);
        String urlScheme = String.valueOf(this.appId);
        // The capacity is exact because the three literals total 49 plus 1 characters. Tokens "ab"
        // and "x" give 2 + 49 + 1 + 1 = 53, and null fields print as "null".
        StringBuilder stringBuilder = new StringBuilder(((query.length() + 49) + urlScheme.length()) + 1);
        stringBuilder.append("OverlayDisplayUpdateRequest{sessionToken=");
        stringBuilder.append(query);
        stringBuilder.append(", appId=");
        stringBuilder.append(urlScheme);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
