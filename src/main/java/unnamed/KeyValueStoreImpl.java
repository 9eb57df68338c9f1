package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * The app's key-value stores over SharedPreferences, one preferences file per store name.
 */
public class KeyValueStoreImpl implements KeyValueStore {

    @Override
    public StoredValue get(String name) {
        return new StoredValue(AppContextProvider.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    @Override
    public void putString(String name, String key, String value) {
        get(name).putString(key, value);
    }

    @Override
    public String getString(String name, String key, String defaultValue) {
        return get(name).getString(key, defaultValue);
    }

    @Override
    public void remove(String name, String key) {
        get(name).remove(key);
    }

    @Override
    public long getLong(String name, String key, long defaultValue) {
        return get(name).getLong(key, defaultValue);
    }

    @Override
    public Map<String, ?> getAll(String name) {
        return get(name).prefs.getAll();
    }

    @Override
    public boolean getBoolean(String name, String key, boolean defaultValue) {
        return get(name).getBoolean(key, defaultValue);
    }
}
