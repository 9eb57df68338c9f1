package unnamed;

import android.content.Context;
import android.os.Build;

import com.dtf.face.log.RecordService;

/**
 * Records the device's model and system into the verify flow's log.
 */
public class DeviceInfoCollector {
    public static void collectDeviceInfo(Context context) {
        RecordService.getInstance().recordEvent(2, "deviceInfo", "model", Build.MODEL,
                "brand", Build.BRAND, "sdk", String.valueOf(Build.VERSION.SDK_INT));
    }
}
