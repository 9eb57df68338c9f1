package unnamed;

/**
 * The platform's log of module events: a tagged JSON text.
 */
public interface IPaasLoggingService {

    void log(String tag, String json);
}
