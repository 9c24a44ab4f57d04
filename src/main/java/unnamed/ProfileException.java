/*
 * A checked exception built from either a message or a cause.
 */
package unnamed;

public final class ProfileException extends Exception {
   public ProfileException(String message) {
      super(message);
   }

   public ProfileException(Throwable cause) {
      super(cause);
   }
}
