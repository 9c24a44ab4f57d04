/*
 * Exception that passes its message to EmptyMessageException unchanged.
 */
package unnamed;

public final class DataException extends EmptyMessageException {
    public DataException(String message) {
        super(message);
    }
}
