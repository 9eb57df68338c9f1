package unnamed;

import java.util.Map;

/**
 * CRO's log: whether it runs online (publish) or in debug, log lines and events.
 */
public interface CroLogger {

    boolean isOnline();

    boolean isDebug();

    void log(String message);

    void logEvent(Map<String, String> event);
}
