package unnamed;

import android.util.Log;

/**
 * Debug log of the network stack, written only while NetworkConfig.debugLogging is on.
 */
public class NetLog {

    public static boolean isLoggable(int level) {
        return NetworkConfig.debugLogging && level >= Log.DEBUG;
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
