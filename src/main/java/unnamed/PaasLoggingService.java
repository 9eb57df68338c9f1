package unnamed;

/**
 * Writes the platform's module events to the app's log.
 */
public class PaasLoggingService implements IPaasLoggingService {

    @Override
    public void log(String tag, String json) {
        Log2.i(tag, json);
    }
}
