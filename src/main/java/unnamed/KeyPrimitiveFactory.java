/*
 * Turns serialized key bytes into a primitive of a configured class. deserialize wraps the bytes
 * together with the type URL, a material kind derived from keyVersion and a fixed prefix kind,
 * then parses them through the global serialization registry. AeadConfigBuilder.INSTANCE then
 * produces a primitive of primitiveClass from the parsed key.
 */
package unnamed;

import java.security.GeneralSecurityException;

public class KeyPrimitiveFactory {

    public final Class primitiveClass;
    public final String typeUrl;
    public final int keyVersion;

    public KeyPrimitiveFactory(int keyVersion, String typeUrl, Class primitiveClass) {
        this.typeUrl = typeUrl;
        this.primitiveClass = primitiveClass;
        this.keyVersion = keyVersion;
    }

    public final Object deserialize(ByteString4 serializedKey) throws GeneralSecurityException {
        KeyMaterialKind materialKind = SystemBarsController.materialKind(keyVersion);
        // The prefix kind is always looked up with 5, whatever arguments the constructor received.
        KeyPrefixKind prefixKind = SystemBarsController.prefixKind(5);
        HeaderViewHolder2 encodingKey = 
                HeaderViewHolder2.create(typeUrl, serializedKey, materialKind, prefixKind, null);
        AlertDialogs primitive = 
                ((SerializationRegistry) RegistryHolder.GLOBAL.registry.get()).parseKey(encodingKey);
        Class type = this.primitiveClass;
        return AeadConfigBuilder.INSTANCE.getPrimitive(primitive, type);
    }
}
