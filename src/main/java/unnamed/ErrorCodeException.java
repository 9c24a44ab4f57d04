/*
 * Checked exception that carries a numeric error code alongside its message.
 */
package unnamed;

public final class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
