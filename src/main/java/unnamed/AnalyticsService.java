package unnamed;

import java.util.Map;

/**
 * Sends analytics events.
 */
public interface AnalyticsService {
    void logEvent(String event, Map<String, String> params);
}
