/*
 * Holds an AES-EAX key size, IV size and output-prefix variant as final fields. Equality covers
 * only those three fields, while toString always reports a fixed 16-byte tag.
 */
package unnamed;

import java.util.Objects;

/** Parameters for AES-EAX. */
public final class AesEaxParameters extends CipherParameters {
    public final EaxVariant variant;

    public AesEaxParameters(int keySize, int ivSize, EaxVariant variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.variant = variant;
    }

    public final int keySize;
    public final int ivSize;

    @Override
    public boolean hasIdRequirement() {
        // A key ID is required for every variant except NO_PREFIX.
        return variant != EaxVariant.NO_PREFIX;
    }

    /**
     * Equality of EAX parameters excludes the tag length.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AesEaxParameters)) {
            return false;
        }
        AesEaxParameters that = (AesEaxParameters) o;
        return that.keySize == keySize && that.ivSize == ivSize && that.variant == variant;
    }

    @Override
    public int hashCode() {
        // The class object and the constant 16 are mixed in with the three compared fields, so
        // objects that are equal still produce equal hashes.
        return Objects.hash(
                AesEaxParameters.class,
                keySize,
                ivSize,
16,
                variant);
    }

    @Override
    public String toString() {
        return "AesEax Parameters (variant: " + variant + ", " + ivSize +
                "-byte IV, 16-byte tag, and " + keySize + "-byte key)";
    }
}
