package unnamed;

/**
 * An error of a web view load: code (4 = timeout) and message.
 */
public final class WebError {
    public final int code;
    public final String message;

    public WebError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
