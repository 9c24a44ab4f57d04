/*
 * IOException subtype with message-only and message-plus-cause constructors, so callers can catch
 * it apart from other IOExceptions.
 */
package unnamed;

import java.io.IOException;

public class IoFailureException extends IOException {
    public IoFailureException(String message) {
        super(message);
    }

    public IoFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
