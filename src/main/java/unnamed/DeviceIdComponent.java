package unnamed;

import android.provider.Settings;

/**
 * The device identifiers: the DIU is the device's Android id.
 */
public class DeviceIdComponent extends AppServiceBase implements DeviceInfoService {
    @Override
    public String getDiu() {
        return Settings.Secure.getString(mAppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
