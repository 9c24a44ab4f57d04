/*
 * Checked exception that carries a message together with its underlying cause.
 */
package unnamed;

public final class ConfigException extends Exception {
    public ConfigException(String string, Throwable throwable) {
        super(string, throwable);
    }
}
