/*
 * Unchecked exception that carries only a message, passed straight to RuntimeException.
 */
package unnamed;

public final class MessageException extends RuntimeException {
  public MessageException(String str) {
    super(str);
  }
}
