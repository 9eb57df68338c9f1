/*
 * Static accessors read and write named entries in one stored section, "Aui_multi_Cache_cp", which
 * getCache fetches from the KeyValueStore service on every call. Each setter/getter pair stores a
 * string, int or boolean under a fixed key. When an entry is unset, the getters return a default:
 * empty string for most strings, "0" for the base bundle version, 0 for ints and false for the
 * engine switch. Per-bundle entries build their key by appending the bundle name to a fixed
 * prefix. resetMultiState clears the login state, bundle info, bundle names and first-login flag
 * through the same setters, using the host application's context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AjxPreferences {
    
    /**
     * The context argument is not read here, so every accessor in this class reaches the same
     * section no matter which context it is given.
     */
    public static StoredValue getCache(Context context) {
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        return store.get("Aui_multi_Cache_cp");
    }

    public static void setLastCheckUpdateTask(Context context, String taskJson) {
        getCache(context).putString("last_check_update_task_multi", taskJson);
    }
    
    public static String getLastCheckUpdateTask(Context context) {
        return getCache(context).getString("last_check_update_task_multi", "");
    }

    public static void setLastCheckUpdateResponse(Context context, String taskJson) {
        getCache(context).putString("last_check_update_response_multi", taskJson);
    }
    
    public static String getLastCheckUpdateResponse(Context context) {
        return getCache(context).getString("last_check_update_response_multi", "");
    }

    public static void setMultiBundleInfo(Context context, String info) {
        getCache(context).putString("ajx_multi_bundle_info", info);
    }
    
    public static String getMultiBundleInfo(Context context) {
        return getCache(context).getString("ajx_multi_bundle_info", "");
    }
    
    public static void setMultiBundleNames(Context context, String names) {
        getCache(context).putString("ajx_multi_bundle_names", names);
    }
    
    public static String getMultiBundleNames(Context context) {
        return getCache(context).getString("ajx_multi_bundle_names", "");
    }
    
    public static void setMultiLoginCpState(int key, Context context, int state) {
        getCache(context).putInt("ajx_multi_login_cp_state", state);
    }

    public static int getMultiLoginCpState(int key, Context context) {
        return getCache(context).getInt("ajx_multi_login_cp_state", 0);
    }
    
    public static void setFirstLoginFlag(int key, Context context, int flag) {
        getCache(context).putInt("ajx_first_login_flag", flag);
    }

    public static int getFirstLoginFlag(int key, Context context) {
        return getCache(context).getInt("ajx_first_login_flag", 0);
    }
    
    /**
     * The bundle name is appended with no separator, so bundle "core" is stored under
     * "ajx_base_bundle_breakInfocore". A null name becomes the text "null" in the key.
     */
    public static void setBaseBundleBreakInfo(Context context, String bundleName, String info) {
        getCache(context).putString("ajx_base_bundle_breakInfo" + bundleName, info);
    }
    
    public static String getBaseBundleBreakInfo(Context context, String bundleName) {
        return getCache(context).getString("ajx_base_bundle_breakInfo" + bundleName, "");
    }

    public static void setBaseBundleVersion(Context context, String version) {
        // The key uses AppEnvironment's base bundle name rather than a parameter.
        // getBaseBundleVersion finds this value only when it is passed that same name, and
        // otherwise returns "0".
        String key = "ajx_base_bundle_version" + AppEnvironment.INSTANCE.getBaseBundleName();
        getCache(context).putString(key, version);
    }

    public static String getBaseBundleVersion(Context context, String bundleName) {
        return getCache(context).getString("ajx_base_bundle_version" + bundleName, "0");
    }

    /**
     * 重设ajx状态
     */
    public static void resetMultiState() {
        // The values written below equal the getters' defaults, so after a reset the readers see
        // the same results as if nothing had been stored.
        Application context = AppEnvironment.INSTANCE.getHost().getApplication();
        setMultiLoginCpState(3, context, 0);
        setMultiBundleInfo(context, "");
        setMultiBundleNames(context, "");
        setFirstLoginFlag(1, context, 0);
    }
    
    public static void setMultiUpdateEngineVersion(Context context, String version) {
        getCache(context).putString("ajx_multi_update_engine_version", version);
    }

    public static String getMultiUpdateEngineVersion(Context context) {
        return getCache(context).getString("ajx_multi_update_engine_version", "");
    }
    
    public static void setShellBundleInfo(Context context, String info) {
        getCache(context).putString("ajx_shell_bundle_info", info);
    }
    
    public static String getShellBundleInfo(Context context) {
        return getCache(context).getString("ajx_shell_bundle_info", "");
    }

    /**
     * 设置是否采用ajx内核标识
     */
    public static void setEngineSwitchState(Context context, boolean state) {
        // Stored as a boolean entry, and read back as false until it is first set.
        getCache(context).putBoolean("AJX_ENGINE_SWITCH_STATE", state);
    }
    
    public static boolean getEngineSwitchState(Context context) {
        return getCache(context).getBoolean("AJX_ENGINE_SWITCH_STATE", false);
    }
    
}
