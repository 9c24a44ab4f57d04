package unnamed;

import java.security.GeneralSecurityException;

/**
 * Creates AES-GCM-SIV primitives.
 */
public abstract class AesGcmSivUtil implements Primitive {

    public static final PrimitiveConstructor FACTORY = new PrimitiveConstructor(11);

    /**
     * Returns null rather than throwing when the platform cipher lacks AES-GCM-SIV. Callers must
     * check the result.
     */
    public static AesGcmSivCipher createAesGcmSivPrimitive(AesGcmSivParams protoKey)
            throws GeneralSecurityException {
        byte[] referenceBytes = AesGcmSivCipher.REFERENCE_BYTES;
        if (AesGcmSivCipher.isSupported(CipherRegistry.instance())) {
            return new AesGcmSivCipher(
                    ((Session) protoKey.keyHolder.value).getKey(), protoKey.salt.getBytes());
        } else {
            Logger2.warn("Cipher does not implement AES GCM SIV.");
            return null;
        }
    }

}
