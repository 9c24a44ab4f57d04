/*
 * Exception carrying a message, a cause and a numeric code, all passed unchanged to
 * CodedException.
 */
package unnamed;

public final class RequestException extends CodedException {

    public RequestException(String text, Exception ex, int code) {
        super(text, ex, code);
    }
}
