/*
 * Reads and writes values in named stores, where each call passes the store name first and typed
 * getters return the given default.
 */
package unnamed;

import java.util.Map;

public interface KeyValueStore {

    void putString(String name, String key, String value);

    StoredValue get(String name);

    String getString(String name, String key, String defaultValue);

    void remove(String name, String key);

    long getLong(String name, String key, long defaultValue);

    Map<String, ?> getAll(String name);

    boolean getBoolean(String name, String key, boolean defaultValue);
}
