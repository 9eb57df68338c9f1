/*
 * Decides whether network traffic should switch to https and rewrites urls to the https scheme,
 * through one shared instance that holds a DecisionState. The state combines a stored flag (key
 * "a3" in "open_common", default true), the app's target SDK and an override switch.
 * initState(context) must run to load the flag and target SDK; until then the defaults are
 * enabled=true and targetSdk=0, and 0 is treated as Android P. shouldUseHttps answers false on
 * KitKat and otherwise honours a forced request or the state's own verdict.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public class HttpsDecisionHelper {
    public volatile DecisionState state;

    public HttpsDecisionHelper() {
        this.state = new DecisionState();
        new CommonUtil("HttpsDecisionUtil");
    }

    public static HttpsDecisionHelper getInstance() {
        return InstanceHolder.instance;
    }

    public static boolean isKitKat() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
    }

    public static String toHttpsUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("https")) {
            try {
                Uri uri = Uri.parse(url);
                Uri.Builder builder = uri.buildUpon();
                builder.scheme("https");
                return builder.build().toString();
            } catch (Throwable ignore) {
                return url;
            }
        }
        return url;
    }

    public static void saveHttpsFlag(Context context, boolean enabled) {
        // Stores the flag under the same file and key that initState reads back, so it applies on
        // the next initState.
        SharedPreferences.Editor editor = CommonUtil.getEditor(context, "open_common");
        CommonUtil.putBoolean(editor, "a3", enabled);
        CommonUtil.commit(editor);
    }

    public void initState(Context context) {
        if (this.state == null) {
            this.state = new DecisionState();
        }
        // Absent a stored value the flag counts as true.
        this.state.setEnabled(CommonUtil.getBoolean(context, "open_common", "a3", true));
        this.state.readTargetSdk(context);
        // The config refresh runs only after the state holds the current flag and target SDK.
        HttpsConfig.getInstance(context).refresh();
    }

    public void setFlagOverride(boolean flagOverride) {
        if (this.state == null) {
            this.state = new DecisionState();
        }
        this.state.setOverridden(flagOverride);
    }

    public boolean shouldUseHttps(boolean forceHttps) {
        // KitKat never uses https
        if (isKitKat()) {
            return false;
        }
        return forceHttps || isHttpsRequired();
    }

    public boolean isHttpsRequired() {
        // The state is recreated with defaults if it was ever nulled, so the verdict below never
        // dereferences null.
        if (this.state == null) {
            this.state = new DecisionState();
        }
        return this.state.isEnabledForDevice();
    }

    public void enableHttps(Context context) {
        // Only persists the flag; the in-memory state keeps its old value until initState or
        // applyHttpsFlag runs.
        saveHttpsFlag(context, true);
    }

    public final void applyHttpsFlag(Context context, boolean enabled) {
        if (this.state == null) {
            this.state = new DecisionState();
        }
        // Persists and updates the live state together, so the new value takes effect at once and
        // survives a restart.
        saveHttpsFlag(context, enabled);
        this.state.setEnabled(enabled);
    }

    /**
     * The instance is built when this holder class is first loaded, which the JVM does once, on
     * the first getInstance call.
     */
    public static final class InstanceHolder {
        public static HttpsDecisionHelper instance = new HttpsDecisionHelper();
    }

    public static final class DecisionState {
        public int targetSdk = 0;
        public boolean enabled = true;
        public boolean overridden = false;

        public final void setOverridden(boolean overridden) {
            this.overridden = overridden;
        }

        public final void readTargetSdk(Context context) {
            if (context == null) {
                return;
            }
            // Read only while no target SDK is known, so later calls keep the first value read.
            if (this.targetSdk <= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                Context appContext = context.getApplicationContext();
                ApplicationInfo info = appContext.getApplicationInfo();
                int sdk = info.targetSdkVersion;
                this.targetSdk = sdk;
            }
        }

        // https is required on Android 9+ when the app targets SDK 28 or higher (or the flag is off), unless overridden
        public final boolean isEnabledForDevice() {
            // The override wins over both version checks.
            if (this.overridden) {
                return true;
            }
            // Example: device API 30, flag on, targetSdk 26 gives false; same device with the flag
            // off gives true; a device below API 28 gives false unless overridden.
            boolean sysVersionOk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
            boolean targetVersionOk;
            if (this.enabled) {
                // An unknown target SDK (0) counts as P, so it passes.
                int sdk = this.targetSdk > 0 ? this.targetSdk : Build.VERSION_CODES.P;
                targetVersionOk = sdk >= Build.VERSION_CODES.P;
            } else {
                targetVersionOk = true;
            }
            return sysVersionOk && targetVersionOk;
        }

        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
