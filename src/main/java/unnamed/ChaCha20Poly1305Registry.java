/*
 * Groups the writer and reader objects for ChaCha20Poly1305 parameters and keys, and converts
 * between the AuthFlow variant and the LoadStatus output prefix type in both directions.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class ChaCha20Poly1305Registry {

  /**
   * The two writers are keyed by a Java class, while the two readers below are keyed by the key
   * type URL string.
   */
  public static final ParamsWriter keyManager = new ParamsWriter(
      ChaChaParams.class, ParamsSerializeFunction.INSTANCE);

  public static final ParamsReader keyTypeEntry =
      new ParamsReader(
          "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
          ParamsParseFunction.INSTANCE);

  public static final KeyReader keyTypeFactory =
      new KeyReader(
          "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
          KeyParseFunction.INSTANCE);

  public static final KeyWriter primitiveSetFactory =
      new KeyWriter(ChaChaKey.class, KeySerializeFunction.INSTANCE);

  public static LoadStatus toOutputPrefixType(AuthFlow variant) throws GeneralSecurityException {
    if (variant == AuthFlow.TINK) {
      return LoadStatus.TINK;
    } else if (variant == AuthFlow.CRUNCHY) {
      return LoadStatus.CRUNCHY;
    } else if (variant == AuthFlow.NO_PREFIX) {
      return LoadStatus.RAW;
    } else {
      // Any variant other than the three handled fails here instead of falling back to a default
      // prefix.
      throw new GeneralSecurityException("Unable to serialize variant: " + variant.name);
    }
  }

  public static AuthFlow fromOutputPrefixType(
      LoadStatus outputPrefixType) throws GeneralSecurityException {
    if (outputPrefixType == LoadStatus.TINK) {
      return AuthFlow.TINK;
    } else if (outputPrefixType == LoadStatus.CRUNCHY
        || outputPrefixType == LoadStatus.LEGACY) {
      return AuthFlow.CRUNCHY;
    } else if (outputPrefixType == LoadStatus.RAW) {
      return AuthFlow.NO_PREFIX;
    } else {
      throw new GeneralSecurityException(
          "Unable to parse OutputPrefixType: " + outputPrefixType.name);
    }
  }
}
