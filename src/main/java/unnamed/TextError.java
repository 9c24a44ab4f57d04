/*
 * Error type carrying only a message, handed unchanged to TextException2.
 */
package unnamed;

public final class TextError extends TextException2 {
    public TextError(String message) {
        super(message);
    }
}
