/*
 * Immutable value pairing an AES-GCM-SIV key size in bytes with a variant, where any variant other
 * than NO_PREFIX requires a key ID; equality and hashing use both fields.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmSivParameters2 extends KeyParameters
{
    public final int keySizeBytes;
    public final BillingRequest variant;
    
    public AesGcmSivParameters2(final int keySizeBytes, final BillingRequest variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
    
    @Override
    public boolean hasIdRequirement() {
        return this.variant != BillingRequest.NO_PREFIX;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof AesGcmSivParameters2)) {
            return false;
        }
        final AesGcmSivParameters2 aesGcmSivParameters2 = (AesGcmSivParameters2)o;
        // Variants are compared by identity with ==, not with equals().
        return aesGcmSivParameters2.keySizeBytes == this.keySizeBytes && aesGcmSivParameters2.variant == this.variant;
    }
    
    @Override
    public int hashCode() {
        // The class literal is mixed into the hash so that another type with equal field values
        // hashes differently.
        return Objects.hash(AesGcmSivParameters2.class, this.keySizeBytes, this.variant);
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AesGcmSiv Parameters (variant: ");
        sb.append(this.variant);
        sb.append(", ");
        sb.append(this.keySizeBytes);
        sb.append("-byte key)");
        return sb.toString();
    }
}
