/*
 * Answers network questions for a Context: whether the active connection is Wi-Fi, which class of
 * network is in use, and the SIM operator. Class codes come from NetworkUtils3 and are mapped to
 * short names that also go into a user-agent string.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A null from getActiveNetworkInfo, meaning no connected network or a failed lookup, gives
        // false.
        return info != null  && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            // Any exception thrown here is swallowed and the method returns null.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) return null;
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            // A network that is present but not connected is reported as null, the same as no
            // network.
            return activeNetwork != null && activeNetwork.isConnected() ? activeNetwork : null;
        } catch (Exception e) {
        }
        return null;
    }

    /** The name of a NetworkUtils3 network class: none, wifi, 2g, 3g, 4g, 5g or unknown. */
    public static String getNetworkName(Context context) {
        return nameOf(NetworkUtils3.getNetworkTypeSimple(context));
    }

    public static int getNetType(Context context) {
        return NetworkUtils3.getNetworkTypeSimple(context);
    }

    public static String getOperator(Context context) {
        return new NetworkUtils3().getSimOperator(context);
    }

    public static int getNetworkTypeCode(int networkStatus) {
        return networkStatus;
    }

    /** The platform's user agent with the network name, e.g. "... Network/wifi". */
    public static String getUserAgentString(int networkStatus) {
        // If http.agent is unset the prefix is empty, so a status of 3 gives " Network/4g".
        return System.getProperty("http.agent", "") + " Network/" + nameOf(networkStatus);
    }

    private static String nameOf(int networkClass) {
        switch (networkClass) {
            case 0:
                return "none";
            case 4:
                return "wifi";
            case 1:
                return "2g";
            case 2:
                return "3g";
            case 3:
                return "4g";
            case 5:
                return "5g";
            // Any code outside 0 to 5, such as -1, maps to unknown.
            default:
                return "unknown";
        }
    }
}
