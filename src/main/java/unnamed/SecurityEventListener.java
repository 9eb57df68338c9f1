package unnamed;

import java.util.Map;

/**
 * Receives the security SDK's events and log lines.
 */
public interface SecurityEventListener {

    void onEvent(Map<String, String> eventData);

    void onLog(String message);
}
