/*
 * Five shared digest-name constants, each holding the exact string that toString returns
 * unchanged. The constructor is public, so instances with other names can also be created and are
 * not interned.
 */
package unnamed;

public final class DigestAlgorithm {
    public static final DigestAlgorithm sha1;
    public static final DigestAlgorithm sha224;
    public static final DigestAlgorithm sha256;
    public static final DigestAlgorithm sha384;
    public static final DigestAlgorithm sha512;
    /**
     * Returned as-is by toString, e.g. "SHA256" for sha256.
     */
    public final String algorithmName;

    static {
        sha1 = new DigestAlgorithm("SHA1");
        sha224 = new DigestAlgorithm("SHA224");
        sha256 = new DigestAlgorithm("SHA256");
        sha384 = new DigestAlgorithm("SHA384");
        sha512 = new DigestAlgorithm("SHA512");
    }

    public DigestAlgorithm(String str) {
        this.algorithmName = str;
    }

    @Override
    public final String toString() {
        return this.algorithmName;
    }
}
