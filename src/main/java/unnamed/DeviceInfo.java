package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The TTS init's first step: whether the app has a device id (diu or adiu) to sign in with.
 */
public class DeviceInfo {

    public static boolean getDeviceId(Context context) {
        DeviceIdProvider provider = ServiceLocator.get(DeviceIdProvider.class);
        return provider != null && (!TextUtils.isEmpty(provider.getDiu()) || !TextUtils.isEmpty(provider.getAdiu()));
    }
}
