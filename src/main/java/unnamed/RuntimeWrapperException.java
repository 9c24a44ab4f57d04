/*
 * Unchecked exception that carries a cause, with an optional message.
 */
package unnamed;

public final class RuntimeWrapperException extends RuntimeException {

    public RuntimeWrapperException(String message, Throwable cause) {
        super(message, cause);
    }

    public RuntimeWrapperException(Throwable cause) {
        super(cause);
    }
}
