/*
 * Value-style key parameters made of a key URI and an AesGcmSivVariant. equals matches the URI
 * text and the same variant constant. hashCode mixes in the class as well, and toString prints the
 * URI with the variant's label.
 */
package unnamed;

import java.util.Objects;

public final class LegacyKmsAeadParameters extends KeyParameters {
    public final String keyUri;
    public final AesGcmSivVariant variant;

    public LegacyKmsAeadParameters(String keyUri, AesGcmSivVariant variant) {
        this.keyUri = keyUri;
        this.variant = variant;
    }

    @Override // unnamed.KeyParameters
    public final boolean hasVariant() {
        // Any variant other than NO_VARIANT counts as having one.
        return this.variant != AesGcmSivVariant.NO_VARIANT;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof LegacyKmsAeadParameters)) {
            return false;
        }
        LegacyKmsAeadParameters parameters = (LegacyKmsAeadParameters) obj;
        return parameters.keyUri.equals(this.keyUri) && parameters.variant == this.variant;
    }

    public final int hashCode() {
        // The class object is hashed along with both fields.
        return Objects.hash(LegacyKmsAeadParameters.class, this.keyUri, this.variant);
    }

    public final String toString() {
        return "LegacyKmsAead Parameters (keyUri: " + this.keyUri + ", variant: " + this.variant.label + ")";
    }
}
