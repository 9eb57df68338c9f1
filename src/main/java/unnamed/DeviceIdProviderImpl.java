package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * diu is the device's ANDROID_ID; adiu a random id kept in the app's preferences. Apps get no real
 * MAC address from Android, which answers 02:00:00:00:00:00.
 */
public class DeviceIdProviderImpl implements DeviceIdProvider {

    @Override
    public String getDiuInfo() {
        return getDiu();
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getDiu() {
        String id = Settings.Secure.getString(AppContext.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @Override
    public synchronized String getAdiu() {
        SharedPreferences prefs = AppContext.getApplication().getSharedPreferences("device_id", Context.MODE_PRIVATE);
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
