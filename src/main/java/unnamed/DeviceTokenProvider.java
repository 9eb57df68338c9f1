package unnamed;

import com.autonavi.utils.encrypt.MD5Util;

/**
 * The device tokens a verification sends with its certify id: derived from the device's
 * Android id and the certify id.
 */
public class DeviceTokenProvider {
    public static String getDeviceToken(String certifyId) {
        return MD5Util.getStringMD5("guard|" + deviceId() + "|" + certifyId);
    }

    public static String getApdidToken(String certifyId) {
        return MD5Util.getStringMD5("apdid|" + deviceId() + "|" + certifyId);
    }

    private static String deviceId() {
        android.content.Context context = AppContext.getApplication();
        return context == null ? "" : String.valueOf(android.provider.Settings.Secure.getString(
                context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
    }
}
