package unnamed;

/**
 * A request as ErrorRetryPolicy judges it: its method name and body.
 */
public interface HttpRequest {

    String getMethod();

    RequestBody getBody();
}
