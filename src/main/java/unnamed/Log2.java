package unnamed;

import android.util.Log;

/**
 * The app's log: i/d/e by tag; info and error are other names of i and e.
 */
public class Log2 {
    public static boolean DEBUG = false;

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void info(String tag, String message) {
        i(tag, message);
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }
}
