/*
 * Makes random tokens: 16 bytes from one shared SecureRandom, Base64-encoded with flag value 11.
 */
package unnamed;

import android.util.Base64;

import java.security.SecureRandom;

public abstract class TokenGenerator {
   public static final SecureRandom random = new SecureRandom();

   public static String generateToken() {
      byte[] bytes = new byte[16];
      random.nextBytes(bytes);
      return Base64.encodeToString(bytes, 11);
   }
}
