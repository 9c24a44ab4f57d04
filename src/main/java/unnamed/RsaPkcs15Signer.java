/*
 * Holds the key and settings for RSA PKCS1.5 signing, accepted only after checks in the
 * constructor: LocaleUtils.isCompatible(2) must hold, the hash must be SHA-256, SHA-384 or
 * SHA-512, and the modulus size and public exponent must validate. Any failure, including the
 * checked GeneralSecurityException, leaves the constructor unchanged through rethrow$.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.interfaces.RSAPrivateCrtKey;

public final class RsaPkcs15Signer implements SignPrimitive {
	public final RSAPrivateCrtKey privateKey;
	public final String hashName;
	public final byte[] salt;
	public final byte[] label;
	public final SignatureVariant parameters;
	public final Provider provider;
	public static final byte[] EMPTY;
	public static final byte[] ZERO;
	public static final byte[] TEST_VECTOR;

	private static <T extends Throwable> RuntimeException rethrow$(Throwable $ex) throws T {
		throw (T) $ex;
	}

	public RsaPkcs15Signer(RSAPrivateCrtKey privateKey, HashType hashType, byte[] salt, byte[] label, SignatureVariant parameters, Provider provider) {
    try {
    if (!LocaleUtils.isCompatible(2)) {
      Validators.fail("Can not use RSA PKCS1.5 in FIPS-mode, as BoringCrypto module is not available.");
      throw null;
    }
		if (hashType == HashType.SHA256 || hashType == HashType.SHA384 || hashType == HashType.SHA512) {
			// Fields are assigned only after both key checks pass, so a rejected key yields no
			// instance.
			InterstitialAdManager.validateModulusSize(privateKey.getModulus().bitLength());
			InterstitialAdManager.validatePublicExponent(privateKey.getPublicExponent());
			this.privateKey = privateKey;
			this.hashName = SignatureAlgorithms.forHash(hashType);
			this.salt = salt;
			this.label = label;
			this.parameters = parameters;
			this.provider = provider;
		} else {
			throw new GeneralSecurityException("Unsupported hash: " + String.valueOf(hashType));
		}
    } catch (Throwable $ex) {
      throw rethrow$($ex);
    }
	}

	static {
            // Constant arrays shared by every user; arrays are mutable, so nothing may write into
            // them.
            EMPTY = new byte[]{};
            ZERO = new byte[]{0x0};
            TEST_VECTOR = new byte[]{0x1, 0x2, 0x3};
      }
}
