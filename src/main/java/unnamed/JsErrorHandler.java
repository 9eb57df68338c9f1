package unnamed;

/**
 * Takes the JS errors no page shows.
 */
public interface JsErrorHandler {

    void handleError(String message);
}
