package unnamed;

/**
 * The answer of the app-version check: a token and a status with a code (-2 = not ready).
 */
public final class VersionResult {
    public String token;
    public Status status;

    public final boolean hasToken() {
        return this.token != null;
    }

    public final String getToken() {
        return this.token;
    }

    public final boolean hasStatus() {
        return this.status != null;
    }

    public final Status getStatus() {
        return this.status;
    }

    public static final class Status {
        public Long code;

        public final boolean hasCode() {
            return this.code != null;
        }

        public final long getCode() {
            return this.code;
        }
    }
}
