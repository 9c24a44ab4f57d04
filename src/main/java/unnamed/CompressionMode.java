package unnamed;

/**
 * equals is not overridden, so instances compare by identity.
 */
public final class CompressionMode {
    public static final CompressionMode COMPRESSED;

    public static final CompressionMode UNCOMPRESSED;

    public static final CompressionMode LEGACY_UNCOMPRESSED;

    public final String name;

    static {
        COMPRESSED = new CompressionMode("COMPRESSED");
        UNCOMPRESSED = new CompressionMode("UNCOMPRESSED");
        LEGACY_UNCOMPRESSED = new CompressionMode("LEGACY_UNCOMPRESSED");
    }

    /**
     * Compare against the three shared constants.
     */
    public CompressionMode(final String name) {
        this.name = name;
    }

    public final String toString() {
        return this.name;
    }
}
