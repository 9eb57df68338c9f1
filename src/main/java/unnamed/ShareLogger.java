package unnamed;

import android.util.Log;

/**
 * Logs the share flow.
 */
public class ShareLogger {
    public static void log(String format, Object... args) {
        Log.d("Share", String.format(format, args));
    }
}
