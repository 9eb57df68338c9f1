package unnamed;

import android.util.Log;

/**
 * Log of the WebSocket client.
 */
public class Logger2 {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e, String className, String method) {
        Log.e(tag, className + "#" + method + ": " + msg, e);
    }
}
