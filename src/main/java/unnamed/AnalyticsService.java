package unnamed;

import org.json.JSONObject;

import java.util.Map;

/**
 * Reports the app's analytics events with their parameters; logEvent is another name of report.
 */
public class AnalyticsService {

    public void report(String event, Map<String, String> params) {
        Log2.i("Analytics", event + " " + new JSONObject(params));
    }

    public void logEvent(String event, Map<String, String> params) {
        report(event, params);
    }
}
