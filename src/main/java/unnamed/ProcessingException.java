/*
 * Checked exception with a message and an optional cause; the int argument of one constructor is
 * accepted but not stored.
 */
package unnamed;

public final class ProcessingException extends Exception {
    public ProcessingException(String str) {
        super(str);
    }

    public ProcessingException(String str, ErrorDetail errorDetail) {
        super(str, errorDetail);
    }

    public ProcessingException(String str, int i) {
        super(str);
    }

    public ProcessingException(String str, Throwable th) {
        super(str, th);
    }
}
