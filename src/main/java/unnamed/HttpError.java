package unnamed;

/**
 * A failed request: the error code (the HTTP status, or -1 when no reply came) and its message.
 */
public class HttpError extends Exception {
    public final int code;

    public HttpError(int code, String message) {
        super(message);
        this.code = code;
    }
}
