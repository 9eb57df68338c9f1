package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (uid, privacy consent, order state...), kept in shared preferences.
 * getValue, getString and get read the same values.
 */
public class AppSettings {

    private SharedPreferences prefs() {
        return AppContextProvider.context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public Object get(String key, Object defaultValue) {
        Object value = prefs().getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public String getString(String key, String defaultValue) {
        Object value = get(key, defaultValue);
        return value == null ? null : String.valueOf(value);
    }

    public String getValue(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public Boolean getValue(String key, Boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key, defaultValue);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public int getInt(String key, int defaultValue) {
        Object value = get(key, defaultValue);
        return value instanceof Integer ? (Integer) value : Integer.parseInt(String.valueOf(value));
    }
}
