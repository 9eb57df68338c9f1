package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device identifiers: the DIU is the device's Android id; the ADIU a random id kept in the
 * app's preferences. Apps get no real MAC address from Android, which answers 02:00:00:00:00:00.
 */
public class DeviceIdComponent extends AppServiceBase implements DeviceInfoService {
    @Override
    public String getDiu() {
        return Settings.Secure.getString(mAppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getDiuInfo() {
        return getDiu();
    }

    @Override
    public synchronized String getAdiu() {
        SharedPreferences prefs = mAppContext.getContext().getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String adiu = prefs.getString("adiu", null);
        if (adiu == null) {
            adiu = UUID.randomUUID().toString();
            prefs.edit().putString("adiu", adiu).apply();
        }
        return adiu;
    }

    @Override
    public String getMac() {
        return "02:00:00:00:00:00";
    }
}
