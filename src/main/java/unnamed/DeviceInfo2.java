/*
 * Static probes of the running device: OS brand checks, battery level, the fine-location app-op
 * state, the CPU hardware name, the highest CPU frequency and the core count. Some results are
 * kept in static fields. The battery level is reused for 60 seconds of elapsed realtime, the
 * hardware string once it is non-empty, and the max frequency once it is positive. Failures are
 * swallowed and become defaults: false, 0, an empty string, or true for location.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Pattern;

public class DeviceInfo2 {

    /**
     * The last value read by getCachedBatteryLevel. It is valid while lastBatteryCheckTime is
     * under 60 seconds old.
     */
    public static int cachedBatteryLevel;

    /**
     * Elapsed-realtime milliseconds of that read. 0 means no read has happened yet.
     */
    public static long lastBatteryCheckTime;

    /**
     * Stays empty until a Hardware line is found, so an empty result means the next call reads the
     * file again.
     */
    public static String cpuHardware = "";

    /**
     * Loads the BuildEx class by reflection and compares its getOsBrand result with "harmony". Any
     * Throwable, including a missing class, yields false.
     */
    public static boolean isHarmonyOs() {
        boolean isHarmonyOs = false;
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            Object osBrand = getOsBrand.invoke(buildExClass);
            isHarmonyOs = "harmony".equals(osBrand);
        } catch (Throwable e) {
        }
        return isHarmonyOs;
    }

    /**
     * Returns the BATTERY_PROPERTY_CAPACITY value, or 0 if the service lookup or the property read
     * throws.
     */
    public static int getBatteryLevel(Context c) {
        int batteryLevel = 0;
        try {
            BatteryManager batteryManager = (BatteryManager) c.getSystemService(Context.BATTERY_SERVICE);
            batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } catch (Throwable e) {
        }
        return batteryLevel;
    }

    /**
     * The upper-cased model must contain MI or HM, or the brand must contain XIAOMI, and the
     * ro.miui.ui.version.name property must also be non-empty. The brand is only consulted when
     * the model is non-empty.
     */
    public static boolean isXiaomiMiui() {
        String model = Build.MODEL.toUpperCase(Locale.getDefault());
        String brand = Build.BRAND.toUpperCase(Locale.getDefault());
        boolean model_flag = !TextUtils.isEmpty(model)
                && (model.contains("MI") || model.contains("HM") || (!TextUtils.isEmpty(brand) && brand.contains("XIAOMI")));
        return model_flag && !TextUtils.isEmpty(SystemPropertyReader.getInstance().get("ro.miui.ui.version.name"));
    }

    /**
     * Checks the fine-location op for the calling uid. Q and later use unsafeCheckOpNoThrow, and
     * older releases use checkOpNoThrow. Any Throwable is reported and treated as allowed.
     */
    public static boolean isLocationAllowed(Context context) {
        boolean granted = true;
        try {
            int op;
            AppOpsManager appOpsManager = (AppOpsManager) context.getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                op = appOpsManager.unsafeCheckOpNoThrow("android:fine_location",
                        Binder.getCallingUid(), context.getPackageName());
            } else {
                op = appOpsManager.checkOpNoThrow("android:fine_location",
                        Binder.getCallingUid(), context.getPackageName());
            }
            // MODE_FOREGROUND also counts as granted; any other mode returns
            // false.
            granted = (op == android.app.AppOpsManager.MODE_ALLOWED || op == android.app.AppOpsManager.MODE_FOREGROUND);
        } catch (Throwable throwable) {
            ErrorReporter2.report(throwable);
            granted = true;
        }
        return granted;
    }

    /**
     * Inside the 60-second window the cached value is returned. For example, a read at 100000 ms
     * of elapsed time serves calls up to 159999 ms. The catch returns 0 without touching the cache
     * or the timestamp.
     */
    public static int getCachedBatteryLevel(Context context) {
        if (lastBatteryCheckTime > 0 &&
            SystemClock.elapsedRealtime() - lastBatteryCheckTime < 60 * 1000L) {
            return cachedBatteryLevel;
        }
        try {
            cachedBatteryLevel = getBatteryLevel(context);
            lastBatteryCheckTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            ErrorReporter2.report(e);
            return 0;
        }
        return cachedBatteryLevel;
    }

    /**
     * Scans /proc/cpuinfo for the first line whose key trims to "Hardware". A line "Hardware\t:
     * abc" yields "abc". An IOException leaves the field empty, so a later call tries again.
     */
    public static String getCpuHardware() {
        if (!TextUtils.isEmpty(cpuHardware)) {
            return cpuHardware;
        }
        FileReader fileReader;
        BufferedReader br;
        try {
            fileReader = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fileReader);
            String line;
            while ((line = br.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                // The limit of 2 keeps any further colons inside the value.
                String[] keyValue = line.split(":\\s+", 2);
                if (TextUtils.equals(keyValue[0].trim(), "Hardware")) {
                    cpuHardware = keyValue[1];
                    break;
                }
            }
            br.close();
            fileReader.close();
        } catch (IOException ex) {
        }
        return cpuHardware;
    }

    public static int maxCpuFreq = 0;

    /**
     * Reads cpuinfo_max_freq for cpu0 up to one below the core count and keeps the largest value.
     * Only the leading ASCII digit bytes (48 to 57) are parsed, so "1800000\n" becomes 1800000. A
     * file that does not start with a digit raises NumberFormatException, which skips that core.
     */
    public static int getMaxCpuFreq() {
        if (maxCpuFreq > 0) {
            return maxCpuFreq;
        }
        try {
            byte[] buffer = new byte[128];

            int numCoreCPU = getCpuCoreCount();
            for (int i = 0; i < numCoreCPU; i++) {
                String fileName = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
                File file = new File(fileName);
                if (file.exists()) {
                    FileInputStream inputstream = new FileInputStream(file);
                    try {
                        inputstream.read(buffer);
                        int digits = 0;
                        while (buffer[digits] >= 48 && buffer[digits] <= 57 && digits < 128) {
                            digits++;
                        }
                        String bufferString = new String(buffer, 0, digits);
                        Integer valueInteger = Integer.parseInt(bufferString);
                        if (valueInteger > maxCpuFreq) {
                            maxCpuFreq = valueInteger;
                        }
                    } catch (NumberFormatException e) {
                    } finally {
                        inputstream.close();
                    }
                }
            }
        } catch (IOException e) {
            // An IOException throws away maxima already found for earlier cores, so the next call
            // retries from scratch.
            maxCpuFreq = 0;
        }
        return maxCpuFreq;
    }

    // 获取CPU核心数
    public static int getCpuCoreCount() {
        try {
            File dir = new File("/sys/devices/system/cpu");
            File[] files = dir.listFiles(new CpuDirFilter());
            return files.length;
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Accepts only "cpu" followed by exactly one digit. cpu0 to cpu9 match, but cpu10, cpufreq and
     * cpuidle do not, so the count tops out at 10.
     */
    public static class CpuDirFilter implements FileFilter {
        @Override
        public boolean accept(File pathname) {
            try {
                if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                    return true;
                }
            } catch (Throwable e) {
            }
            return false;
        }
    }
}
