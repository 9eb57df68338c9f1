/*
 * Keeps the device's ScreenDensity cached in memory and in SharedPreferences from KeyValueStore,
 * keyed by the package name. getInstance loads it lazily through double-checked locking on the
 * volatile field. Each load first calls checkDeviceChanged, then uses the stored value or runs
 * ScreenDensityDetector and stores its result.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

public class ScreenDensityStore {

    public static volatile ScreenDensity instance;
    private static final String SHARED_NAME = "sharped_screen_dpt";
    private static final String SHARED_FP_NAME = "sharped_screen_fp";
    /**
     * Brand and model joined with a suffix; when this differs from the stored value, the saved
     * density is discarded.
     */
    public static final String FINGERPRINT = Build.BRAND + ":" + Build.MODEL + "_2";

    public static ScreenDensity getInstance(Context context) {
        if(instance == null){
            synchronized ( ScreenDensityStore.class ) {
                if(instance == null) {
                    instance = loadScreenDensity(context);
                }
            }
        }
        return instance;
    }

    /**
     * On a first run the stored fingerprint is null, so it never matches: the density key is
     * cleared, the current fingerprint is saved, and loading goes on to detection.
     */
    public static void checkDeviceChanged(Context context) {
        SharedPreferences sp = getPrefs(context);
        String oldFp = sp.getString(SHARED_FP_NAME, null);
        if (TextUtils.equals(oldFp, FINGERPRINT)) {
            return;
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(SHARED_FP_NAME);
        edit.remove(SHARED_NAME);
        edit.putString(SHARED_FP_NAME, FINGERPRINT);
        edit.apply();
        instance = null;
    }

    public static ScreenDensity loadScreenDensity(final Context context) {
        checkDeviceChanged(context);
        SharedPreferences sp = getPrefs(context);
        if (sp.contains(SHARED_NAME)) {
            // A missing key reads as 0, and a value that fromValue maps to null falls back to
            // NORMAL.
            ScreenDensity density = ScreenDensity.fromValue(sp.getInt(SHARED_NAME, 0));
            instance = density == null ? ScreenDensity.NORMAL : density;
        } else {
            try {
                // A detected density is stored for later launches. An IllegalStateException from
                // detection gives NORMAL, which is not stored, so the next process tries detection
                // again.
                instance = ScreenDensityDetector.detect(context);
                sp.edit().putInt(SHARED_NAME, instance.getValue()).apply();
            } catch (IllegalStateException e) {
                instance = ScreenDensity.NORMAL;
                return instance;
            }
        }
        return instance;
    }

    public static SharedPreferences getPrefs(final Context context) {
        return ServiceLocator.get(KeyValueStore.class).get(context.getPackageName()).prefs;
    }
}
