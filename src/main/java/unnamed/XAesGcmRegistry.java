/*
 * Static registrations for the XAES-GCM key type, created once at class load: key managers keyed
 * by key class, by type URL and by proto class, plus a key template.
 */
package unnamed;

public abstract class XAesGcmRegistry {
  public static final KeyManager2 keyManagerV1 = new KeyManager2(XAesGcmKey.class, KeyFactory2.XAES_GCM);
  public static final KeyManagerTypeUrl keyManagerTypeUrl =
      new KeyManagerTypeUrl("type.googleapis.com/google.crypto.tink.XAesGcmKey", KeyTemplateSpec.XAES_GCM);
  public static final KeyManagerV2 keyManagerV2 =
      new KeyManagerV2(XAesGcmKeyProto.class, KeyTemplateSpecV2.XAES_GCM);
  public static final KeyTemplate keyTemplateFactory =
      new KeyTemplate(
          "type.googleapis.com/google.crypto.tink.XAesGcmKey",
          KeyTemplateFactory.XAES_GCM);
}
