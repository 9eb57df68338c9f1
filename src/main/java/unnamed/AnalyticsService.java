package unnamed;

import java.util.Map;

/**
 * Reports the app's analytics events with their parameters to the analytics log; logEvent is
 * another name of report.
 */
public class AnalyticsService {

    public void report(String event, Map<String, String> params) {
        ServiceLocator.get(AnalyticsLogger.class).logEvent(event, params);
    }

    public void logEvent(String event, Map<String, String> params) {
        report(event, params);
    }

    /** A tagged text for the analytics log. */
    public void send(String tag, String message) {
        ServiceLocator.get(AnalyticsLogger.class).log(tag, message);
    }
}
