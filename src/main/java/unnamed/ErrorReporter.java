package unnamed;

import android.util.Log;

/**
 * Reports the app's caught errors to the log; ErrorReporter2 hands on to it.
 */
public class ErrorReporter {
    public static void report(Throwable throwable) {
        Log.e("ErrorReporter", String.valueOf(throwable), throwable);
    }

    /** Reports an error that has no exception: a tag and its details. */
    public static void report(String tag, String message) {
        Log.e("ErrorReporter", tag + ": " + message);
    }
}
