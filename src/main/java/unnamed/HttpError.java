package unnamed;

/**
 * A failed request: the error code (the HTTP status, or -1 when no reply came), its message and the
 * reply, which for a failure without one has status -1 and the message as body.
 */
public class HttpError extends Exception {
    public final int code;
    public final HttpResponse response;

    public HttpError(int code, String message, HttpResponse response) {
        super(message);
        this.code = code;
        this.response = response;
    }
}
