package unnamed;

/**
 * The result of a failed service call: status code, message and the resolution, if any.
 */
public final class ErrorResult {
    public final int code;
    public final String message;
    public final Object resolution;

    public ErrorResult(int code, String message, Object resolution) {
        this.code = code;
        this.message = message;
        this.resolution = resolution;
    }
}
