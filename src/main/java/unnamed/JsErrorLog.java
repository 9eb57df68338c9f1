package unnamed;

/**
 * Writes JS errors that no page shows to the app's log.
 */
public class JsErrorLog implements JsErrorHandler {

    @Override
    public void handleError(String message) {
        Log2.e("JsError", message);
    }
}
