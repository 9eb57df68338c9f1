package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Network and device-id lookups of the WebSocket client.
 */
public class NetworkUtils2 {

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        return NetworkUtils.getActiveNetworkInfo(context);
    }

    public static String getPrimaryDeviceId(Context context) {
        return ServiceLocator.get(DeviceIdProvider.class).getDiu();
    }

    public static String getSecondaryDeviceId(Context context) {
        return ServiceLocator.get(DeviceIdProvider.class).getAdiu();
    }

    @SuppressWarnings("deprecation")
    public static String getFallbackDeviceId(Context context) {
        return Build.UNKNOWN.equals(Build.SERIAL) ? "" : Build.SERIAL;
    }
}
