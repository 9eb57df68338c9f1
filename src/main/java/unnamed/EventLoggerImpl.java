package unnamed;

import android.util.Log;

/**
 * Writes business events to the log.
 */
public class EventLoggerImpl implements EventLogger {

    @Override
    public void logEvent(String category, String action, String code, String detail) {
        Log.i("EventLogger", category + "/" + action + " " + code + " " + detail);
    }

    @Override
    public void report(String category, String action, String code, String detail) {
        logEvent(category, action, code, detail);
    }
}
