/*
 * Holds six static handler objects tied to Tink's HpkePrivateKey and HpkePublicKey type URLs, each
 * built once in the static initializer with the factory argument 15.
 */
package unnamed;

public abstract class HpkeKeyTemplates {
    public static final PrivateKeyParser PRIVATE_KEY_PARSER;

    public static final PrivateKeyUrlParser PRIVATE_KEY_MANAGER;

    public static final TypeHandlerEntry PRIVATE_PROTO_ENTRY;

    public static final PublicKeyManager PRIVATE_TEMPLATE_MANAGER;

    static {
        PRIVATE_KEY_PARSER = new PrivateKeyParser(HpkeParamsSpec.class, new KeyFormatFactory(15));
        PRIVATE_KEY_MANAGER = new PrivateKeyUrlParser("type.googleapis.com/google.crypto.tink.HpkePrivateKey", new KeyFactory3(15));
        PRIVATE_PROTO_ENTRY = new TypeHandlerEntry(HpkePrivateKeyProto.class, new KeyCreator(15, (byte) 0));
        // PUBLIC_KEY_MANAGER and PUBLIC_PROTO_ENTRY are declared below this block; Java permits
        // assigning a later static field inside an initializer, and with no initializer of their
        // own they keep these values.
        PUBLIC_KEY_MANAGER = new PublicKeyManager("type.googleapis.com/google.crypto.tink.HpkePublicKey", new KeyTemplateSpec(15));
        PUBLIC_PROTO_ENTRY = new TypeHandlerEntry(HpkeSecretKey.class, new KeyTemplateSpecV2(15, (byte) 0));
        // Built as a PublicKeyManager but bound to the private key type URL.
        PRIVATE_TEMPLATE_MANAGER = new PublicKeyManager("type.googleapis.com/google.crypto.tink.HpkePrivateKey", new KeyTemplateFactory(15));
    }

    public static final TypeHandlerEntry PUBLIC_PROTO_ENTRY;

    public static final PublicKeyManager PUBLIC_KEY_MANAGER;
}
