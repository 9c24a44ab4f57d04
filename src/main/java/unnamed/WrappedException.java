/*
 * Exception that passes a message, and optionally a cause, to BaseException2.
 */
package unnamed;

public final class WrappedException extends BaseException2 {
    public WrappedException(String string) {
        super(string);
    }

    public WrappedException(String string, Throwable throwable) {
        super(string, throwable);
    }
}
