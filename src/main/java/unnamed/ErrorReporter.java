package unnamed;

import android.util.Log;

/**
 * Reports errors of the program to the log: an exception, or a tagged JSON text.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public static void report(Throwable e) {
        Log.e(TAG, "error", e);
    }

    public static void report(String tag, String json) {
        Log.e(TAG, tag + ": " + json);
    }
}
