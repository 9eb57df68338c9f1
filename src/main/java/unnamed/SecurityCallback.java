package unnamed;

/**
 * Answer of a security upload or fetch: HTTP status code and response text (-1 and a message
 * when nothing was sent).
 */
public interface SecurityCallback {
    void onResult(int statusCode, String response);
}
