package unnamed;

import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;
import java.util.zip.CRC32;

/**
 * The device id sent with gathered data. cks is 0 until the device has sent its header once (the
 * id was already stored), then the checksum of the id.
 */
public class DeviceIdentity {
    public static String cuid;
    public static int cks;

    public static synchronized void init() {
        if (cuid != null || AppContext.getApplication() == null) {
            return;
        }
        SharedPreferences sp = AppContext.getApplication().getSharedPreferences("gather_identity", 0);
        String stored = sp.getString("cuid", null);
        if (stored == null) {
            String id = Settings.Secure.getString(AppContext.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            cuid = id != null ? id : UUID.randomUUID().toString();
            sp.edit().putString("cuid", cuid).apply();
            cks = 0;
        } else {
            cuid = stored;
            CRC32 crc = new CRC32();
            crc.update(stored.getBytes());
            cks = (int) crc.getValue();
        }
    }

    public static String getCuid() {
        return cuid;
    }

    public static int getCks() {
        return cks;
    }
}
