/*
 * Abstract unchecked exception carrying a required status; a null status throws
 * NullPointerException during construction.
 */
package unnamed;

public abstract class ResultException extends RuntimeException {
    public final al1 status;

    public ResultException(al1 status, String message) {
        super(message);
        status.getClass();
        this.status = status;
    }
}
