/*
 * Static device probes for reporting and environment checks: an emulator heuristic, a scan for an
 * su binary, plain getters over android.os.Build fields, and a reflective system-property read.
 * Every member method is static, so INSTANCE and getInstance() only give callers an object to hold
 * and keep no state.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;

public final class DeviceInfo3 {

    public static DeviceInfo3 INSTANCE = new DeviceInfo3();

    public static DeviceInfo3 getInstance() {
        return INSTANCE;
    }

    /**
     * Checks run in order and the first hit wins. A build field containing one of the listed
     * substrings returns true. So does a device ID that is null, empty, or made only of zeros and
     * whitespace; for example, "000000000000000" matches. Otherwise the result is whatever
     * IdValidator.isValid returns for ANDROID_ID. Any exception gives false, including the
     * SecurityException that getDeviceId throws without phone-state permission.
     */
    public static boolean isEmulator(Context context) {
        try {
            if (Build.HARDWARE.contains("goldfish") || Build.PRODUCT.contains("sdk") ||
                    Build.FINGERPRINT.contains("generic")) {
                return true;
            }

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                final String id = tm.getDeviceId();
                if (id == null || id.isEmpty() || id.chars().allMatch(c -> Character.isWhitespace(c) || c=='0')) {
                    return true;
                }
            }

            String aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return IdValidator.isValid(aid);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns true as soon as a file named su exists in any of the five listed directories. A
     * failed lookup or an exception counts as not rooted.
     */
    public static boolean isRooted() {
        try {
            String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/",
                    "/sbin/", "/vendor/bin/"};
            for (String path : paths) {
                if (new File(path + "su").exists()) {
                    return true;
                }
            }
        } catch (Exception ex) {
            // ignore
        }
        return false;
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getQemuProperty() {
        return getSystemProperty("ro.kernel.qemu", "0");
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(String, String) by reflection. If the class
     * or method can't be reached, or the call throws, def is returned instead.
     */
    public static String getSystemProperty(String key, String def) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class)
                    .invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public static String getVersionSdk() {
        return Build.VERSION.SDK;
    }

    public static String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getDisplay() {
        return Build.DISPLAY;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getIncremental() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getTags() {
        return Build.TAGS;
    }
}
