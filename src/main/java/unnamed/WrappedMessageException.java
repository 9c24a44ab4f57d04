/*
 * Subclass of EmptyMessageException that keeps the non-empty message rule in both constructors.
 */
package unnamed;

public class WrappedMessageException extends EmptyMessageException {
    public WrappedMessageException(String str) {
        super(str);
    }

    public WrappedMessageException(String str, Throwable th) {
        super(str, th);
    }
}
