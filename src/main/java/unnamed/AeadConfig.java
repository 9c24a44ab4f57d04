/*
 * Shares one registry binding XAesGcmKeyProto keys to AeadPrimitive with raw output prefixes.
 */
package unnamed;

// Registry for AEAD primitives.
public abstract class AeadConfig {
  public static final PrimitiveRegistry aeadRegistry = new PrimitiveRegistry(
      XAesGcmKeyProto.class,
      AeadPrimitive.class, OutputPrefix.RAW);
}
