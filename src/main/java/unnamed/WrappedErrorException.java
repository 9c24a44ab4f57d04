/*
 * Pairs a numeric code with an underlying exception by passing both to CodedException.
 */
package unnamed;

public final class WrappedErrorException extends CodedException {
    public WrappedErrorException(int code, Exception exception) {
        super(code, exception);
    }
}
