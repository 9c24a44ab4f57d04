package unnamed;

import java.nio.charset.Charset;

/**
 * Reads the encoded class and method names of a dynamically loaded module. This build carries no
 * such module, so every name is refused and the lookup leaves its method unset.
 */
public final class Decoder {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    public static byte[] decode(String encoded, byte[] key) throws DecodeException {
        throw new DecodeException("no loadable module for " + encoded);
    }
}
