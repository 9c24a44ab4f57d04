package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.KeyGenerator;

/**
 * A class for accessing keys stored in the <a
 * href="http://developer.android.com/training/articles/keystore.html">Android Keystore</a> system.
 *
 * <p>Provides methods for getting or creating {@link AndroidKeystoreAead} primitives instances
 * using keys generated in Keystore.
 *
 * <p>This class is thread-safe.
 */
public abstract class AndroidKeystoreClient {

  /**
   * A lock to guard all accesses to the android keystore.
   */
  public static final Object lock = new Object();

  /**
   * Creates and returns an instance of {@link AndroidKeystoreAead}.
   *
   * @param keyUri key URI that must start with {@code android-keystore://}.
   */
  public static AndroidKeystoreAead getAead(final String keyUri) throws GeneralSecurityException {
    try {
      // The whole check, key load and self-test run under the shared lock, so keystore access from
      // several threads never interleaves.
      synchronized (lock) {

        if (!keyUri.toLowerCase(Locale.US).startsWith("android-keystore://")) {
          throw new IllegalArgumentException("key URI must start with android-keystore://");
        }
        String keyName = keyUri.substring("android-keystore://".length());

        AndroidKeystoreAead aead = new AndroidKeystoreAead(keyName);

        // Test if the key works as expected.

        byte[] plaintext = RandomBytes.randBytes(10);
        byte[] associatedData = new byte[0];
        byte[] ciphertext = aead.encrypt(plaintext, associatedData);
        byte[] decrypted = aead.decrypt(ciphertext, associatedData);
        if (!Arrays.equals(plaintext, decrypted)) {
          throw new KeyStoreException(
              "cannot use Android Keystore: encryption/decryption of non-empty message and empty "
                  + "aad returns an incorrect result");
        }
        return aead;
      }
    } catch (IOException e) {
      // IOException raised inside the block is wrapped, so callers only handle
      // GeneralSecurityException.
      throw new GeneralSecurityException(e);
    }
  }

  /**
   * Create a key in the Android Keystore system, if it doesn't already exist.
   *
   * @return whether a new key was generated.
   */
  public static boolean createKeyIfAbsent(final String keyUri) throws GeneralSecurityException {
    synchronized (lock) {
      if (!keyUri.toLowerCase(Locale.US).startsWith("android-keystore://")) {
        throw new IllegalArgumentException("key URI must start with android-keystore://");
      }
      String keyName = keyUri.substring("android-keystore://".length());

      KeyStore keyStore;
      try {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The keystore must be loaded before it is queried. AndroidKeyStore takes no stream or
        // password.
        keyStore.load(null);
      } catch (IOException e) {
        throw new GeneralSecurityException(e);
      }

      // An existing alias is kept as is and its parameters are not checked.
      if (keyStore.containsAlias(keyName)) {
        return false;
      }

      // 256-bit AES key for GCM with no padding, usable for both encryption and decryption.
      KeyGenParameterSpec.Builder builder =
          new KeyGenParameterSpec.Builder(
              keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
              .setKeySize(256)
              .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
              .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE);
      KeyGenParameterSpec spec = builder.build();
      KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
      keyGenerator.init(spec);
      keyGenerator.generateKey();
    }
    // Reached only after a new key was generated.
    return true;
  }
}
