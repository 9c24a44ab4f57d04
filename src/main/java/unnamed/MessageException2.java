/*
 * Exception type carrying only a message, passed up to EmptyMessageException.
 */
package unnamed;

public final class MessageException2 extends EmptyMessageException {
    public MessageException2(String msg) {
        super(msg);
    }
}
