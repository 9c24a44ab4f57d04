/*
 * Immutable value describing AES-GCM key parameters: an output prefix variant and a salt size in
 * bytes. Construction goes through create, which accepts salt sizes 8 to 12 inclusive and
 * otherwise logs and returns null, so callers must handle a null result. Two instances are equal
 * when both the variant reference and the salt size match.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmParameters extends AeadParameters {
    public final NamedType variant;
    public final int saltSizeBytes;

    public AesGcmParameters(NamedType namedType, int i) {
        this.variant = namedType;
        this.saltSizeBytes = i;
    }

    public static AesGcmParameters create(NamedType namedType, int i) {
        if (i >= 8 && i <= 12) {
            return new AesGcmParameters(namedType, i);
        }
        AdLogger.logError("Salt size must be between 8 and 12 bytes");
        return null;
    }

    @Override
    public final boolean hasIdRequirement() {
        // Any variant other than NO_PREFIX means keys need an id.
        return this.variant != NamedType.NO_PREFIX;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AesGcmParameters)) {
            return false;
        }
        AesGcmParameters aesGcmParameters = (AesGcmParameters) obj;
        if (aesGcmParameters.variant == this.variant && aesGcmParameters.saltSizeBytes == this.saltSizeBytes) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixing in the class object keeps the hash apart from other parameter types that hash the
        // same field values.
        return Objects.hash(new Object[]{AesGcmParameters.class, this.variant, Integer.valueOf(this.saltSizeBytes)});
    }

    @Override
    public final String toString() {
        String str = this.variant.name;
        int i = this.saltSizeBytes;
        // The 48 covers the two literal pieces (31 and 17 characters) and the 1 covers the closing
        // parenthesis, so the builder never has to grow.
        StringBuilder stringBuilder = new StringBuilder((((str.length() + 48) + String.valueOf(i).length()) + 1));
        stringBuilder.append("X-AES-GCM Parameters (variant: ").append(str).append("salt_size_bytes: ").append(i).append(")");
        return stringBuilder.toString();
    }
}
