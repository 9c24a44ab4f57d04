/*
 * Checked exception that carries only a message.
 */
package unnamed;

public final class ServiceException extends Exception {
   public ServiceException(String message) {
      super(message);
   }
}
