/*
 * Named constants for three HKDF variants over SHA-256, SHA-384 and SHA-512, given ordinals 1 to 3
 * in that order.
 */
package unnamed;

public final class HkdfAlgorithm extends NamedValue {
    public static final HkdfAlgorithm HKDF_SHA512;
    public static final HkdfAlgorithm HKDF_SHA384;
    public static final HkdfAlgorithm HKDF_SHA256;
    static {
        HKDF_SHA256 = new HkdfAlgorithm("HKDF_SHA256", 1);
        HKDF_SHA384 = new HkdfAlgorithm("HKDF_SHA384", 2);
        HKDF_SHA512 = new HkdfAlgorithm("HKDF_SHA512", 3);
    }

    public HkdfAlgorithm(String name, int ordinal) {
        super(name, ordinal);
    }
}
