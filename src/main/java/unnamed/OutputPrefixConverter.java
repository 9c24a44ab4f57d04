/*
 * Converts between MAC key variants and output prefix types in both directions, and holds the
 * static key-manager and parser objects for the AES-CMAC key type.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class OutputPrefixConverter {
    /**
     * The two parser fields tie the AES-CMAC type URL to the factory shown, while the two manager
     * fields tie a key or parameters class to theirs.
     */
    public static final KeyManager2 aesCmacKeyManager = new KeyManager2(CmacParams.class, KeyTemplateSpecV2.INSTANCE);
    public static final KeyManagerTypeUrl aesCmacKeyParser = new KeyManagerTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey", KeyFactory3.INSTANCE);
    public static final KeyManagerV2 aesCmacKeyManagerV2 = new KeyManagerV2(CmacKey.class, KeyCreator.INSTANCE);
    public static final uu8 aesCmacKeyParserV2 = new uu8("type.googleapis.com/google.crypto.tink.AesCmacKey", KeyTemplateSpec.INSTANCE);

    /**
     * TINK and CRUNCHY map to their same-named prefix types, NO_PREFIX maps to RAW, and LEGACY
     * maps to LEGACY. Any other value, including null, throws GeneralSecurityException naming it.
     */
    public static PrefixType serializeVariant(MacVariant variant) throws GeneralSecurityException {
        if (variant == MacVariant.TINK) {
            return PrefixType.TINK;
        }
        if (variant == MacVariant.CRUNCHY) {
            return PrefixType.CRUNCHY;
        }
        if (variant == MacVariant.NO_PREFIX) {
            return PrefixType.RAW;
        }
        if (variant == MacVariant.LEGACY) {
            return PrefixType.LEGACY;
        }
        throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
    }

    /**
     * The inverse of serializeVariant, so RAW comes back as NO_PREFIX. Any prefix type other than
     * these four throws with its label in the message.
     */
    public static MacVariant parseOutputPrefix(PrefixType prefixType) throws GeneralSecurityException {
        if (prefixType == PrefixType.TINK) {
            return MacVariant.TINK;
        }
        if (prefixType == PrefixType.CRUNCHY) {
            return MacVariant.CRUNCHY;
        }
        if (prefixType == PrefixType.LEGACY) {
            return MacVariant.LEGACY;
        }
        if (prefixType == PrefixType.RAW) {
            return MacVariant.NO_PREFIX;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(prefixType.label));
    }
}
