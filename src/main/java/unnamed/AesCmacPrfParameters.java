/*
 * Describes an AES-CMAC PRF setup by its key length in bytes. The create factory checks the
 * length, equality and hashing depend only on that length, and toString gives a readable label.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

/**
 * Parameters for AES-CMAC-based PRFs.
 */
public final class AesCmacPrfParameters extends vq8 {
    public final int keySizeBytes;

    public AesCmacPrfParameters(int keySizeBytes) {
        this.keySizeBytes = keySizeBytes;
    }

    /**
     * @param keySizeBytes the size of the PRF keys for which these parameters need to be used, in
     *     bytes
     */
    public static AesCmacPrfParameters create(int keySizeBytes) {
        try {
            // Only 16 or 32 bytes pass. For 24 the message reads "Invalid key size 192", because
            // the size is shown in bits.
            if (keySizeBytes != 16 && keySizeBytes != 32) {
                throw new InvalidAlgorithmParameterException(
                        String.format(
                                "Invalid key size %d; only 128-bit and 256-bit are supported", keySizeBytes * 8));
            }
            return new AesCmacPrfParameters(keySizeBytes);
        } catch (Throwable thrown) {
            // The checked exception leaves through rethrow, so create needs no throws clause, yet
            // callers still receive the InvalidAlgorithmParameterException itself.
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AesCmacPrfParameters)) {
            return false;
        }
        AesCmacPrfParameters that = (AesCmacPrfParameters) o;
        return that.keySizeBytes == this.keySizeBytes;
    }

    @Override
    public final int hashCode() {
        // Mixing in the class object keeps the hash consistent with equals, which compares
        // keySizeBytes alone.
        return Objects.hash(AesCmacPrfParameters.class, keySizeBytes);
    }

    @Override
    public final String toString() {
        return "AesCmac PRF Parameters (" + keySizeBytes + "-byte key)";
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the given throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
