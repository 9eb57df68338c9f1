package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app-wide settings the start seeds from the app_config resource; modules read and write
 * them by key.
 */
public class AppConfig {
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String getValue(String key, String defaultValue) {
        String value = getString(key);
        return value == null ? defaultValue : value;
    }

    public String getString(String key, String defaultValue) {
        return getValue(key, defaultValue);
    }

    public String getAppType() {
        return getString("appType");
    }

    public String getProperty(String key) {
        return getString(key);
    }

    public String getPropertyOrDefault(String key, String defaultValue) {
        return getValue(key, defaultValue);
    }

    public String getChannel() {
        return getString("channel", "");
    }

    /** The API domain that routes given as a path only are joined to. */
    public String getDomain() {
        return getString("domain");
    }

    public void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getString(key));
    }

    public boolean isDebugPackage() {
        return getBoolean("debug");
    }

    public boolean isDebug() {
        return isDebugPackage();
    }

    public boolean isDebugEnabled() {
        return isDebugPackage();
    }

    public String getAppId() {
        return getString("appId");
    }

    public String getTerminal() {
        return getString("terminal");
    }

    public String getAdCode() {
        String adCode = getString("userAdCode");
        return TextUtils.isEmpty(adCode) ? "" : adCode;
    }
}
