package unnamed;

import org.json.JSONObject;

/**
 * Logs analytics events and debug lines.
 */
public interface AnalyticsLogger {
    void debug(String tag, String module, String message);

    void logEvent(String category, String action, JSONObject data, JSONObject extra);
}
