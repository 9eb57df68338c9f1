package unnamed;

import android.util.Log;

/**
 * Logs errors of the SDK start-up when enabled.
 */
public class ErrorLogger {
    public static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        ErrorLogger.enabled = enabled;
    }

    public static void log(Throwable throwable) {
        if (enabled) {
            Log.e("ErrorLogger", "error", throwable);
        }
    }
}
