/*
 * Wraps another CiphertextDecrypter with a fixed byte prefix, and passes aad through to it
 * unchanged.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * Checks and strips the output prefix before delegating decryption.
 */
public final class PrefixedAead implements CiphertextDecrypter {

    public final CiphertextDecrypter aead;
    public final byte[] prefix;

    public PrefixedAead(CiphertextDecrypter aead, byte[] prefix) {
        this.aead = aead;
        this.prefix = prefix;
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] aad)
            throws GeneralSecurityException {
        if (prefix.length == 0) {
            return aead.decrypt(ciphertext, aad);
        }
        // On a mismatch, the failure is reported through AdLogger.fail and null is returned if
        // that call returns, without calling the inner decrypter. For example, a 5-byte prefix on
        // a 30-byte ciphertext leaves 25 bytes to decrypt.
        if (!ByteArrays.isPrefix(prefix, ciphertext)) {
            AdLogger.fail("Invalid ciphertext (output prefix mismatch)");
            return null;
        }
        return aead.decrypt(
                Arrays.copyOfRange(ciphertext, prefix.length, ciphertext.length), aad);
    }
}
