/*
 * Unchecked exception that tags a cause with a DatabaseEvent type; getCause returns the stored
 * field, which holds the same throwable passed to super.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException {
    public final DatabaseEvent type;
    public final Throwable cause;

    public WrappedRuntimeException(DatabaseEvent type, Throwable cause) {
        super(cause);
        this.type = type;
        this.cause = cause;
    }
    public final Throwable getCause() {
        return this.cause;
    }
}
