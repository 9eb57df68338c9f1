package unnamed;

import android.util.Log;

/**
 * Reports caught errors and diagnostic lines to the log.
 */
public class ErrorReporter2 {

    public static void report(Throwable e) {
        Log.e("ErrorReporter", String.valueOf(e), e);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
