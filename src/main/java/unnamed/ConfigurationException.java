/*
 * Unchecked exception that carries only a message and no cause.
 */
package unnamed;

public final class ConfigurationException extends RuntimeException {
  public ConfigurationException(String message) {
    super(message);
  }
}
