/*
 * Checked IOException subtype for container errors, carrying a message, a cause or both, with no
 * state of its own.
 */
package unnamed;

import java.io.IOException;

public class ContainerException extends IOException {
    public ContainerException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContainerException(String message) {
        super(message);
    }

    public ContainerException(Throwable cause) {
        super(cause);
    }
}
