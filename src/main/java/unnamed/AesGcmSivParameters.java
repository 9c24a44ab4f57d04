/*
 * Immutable AEAD parameter value for AES-GCM-SIV, made of a key size and an output-prefix variant.
 * Equality and hashing both use exactly these two fields, so equal instances hash alike, and the
 * hash also mixes in the class literal.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmSivParameters
    extends AeadParameters
{

    public final int keySize;
    public final AesGcmSivVariant variant;

    public AesGcmSivParameters(int i, AesGcmSivVariant aesgcmsivvariant)
    {
        keySize = i;
        variant = aesgcmsivvariant;
    }

    public final boolean equals(Object obj)
    {
        if (obj instanceof AesGcmSivParameters)
        {
            obj = (AesGcmSivParameters)obj;
            // Both fields must match. The variant is compared by reference.
            if (((AesGcmSivParameters) (obj)).keySize == keySize && ((AesGcmSivParameters) (obj)).variant == variant)
            {
                return true;
            }
        }
        return false;
    }

    public final int hashCode()
    {
        return Objects.hash(new Object[] {
            AesGcmSivParameters.class, Integer.valueOf(keySize), variant
        });
    }

    public final boolean hasIdRequirement()
    {
        // Only the NO_PREFIX variant reports no id requirement. Every other variant, including
        // null, reports true.
        return variant != AesGcmSivVariant.NO_PREFIX;
    }

    public final String toString()
    {
        String s = String.valueOf(variant);
        int i = keySize;
        // For keySize 16 this yields "AesGcmSiv Parameters (variant: X, 16-byte key)", where X is
        // the variant's string form. The builder capacity is only a size hint.
        return (new StringBuilder(String.valueOf(s).length() + 33 + String.valueOf(i).length() + 10)).append("AesGcmSiv Parameters (variant: ").append(s).append(", ").append(i).append("-byte key)").toString();
    }
}
