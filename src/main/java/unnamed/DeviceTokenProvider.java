package unnamed;

import android.content.Context;
import android.provider.Settings;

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
        Context context = AppContext.getApplication();
        return context == null ? "" : String.valueOf(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
    }
}
