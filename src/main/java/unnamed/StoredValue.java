package unnamed;

/**
 * One named store of KeyValueStore: string and boolean values by key.
 */
public interface StoredValue {

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    void remove(String key);

    boolean getBoolean(String key, boolean defaultValue);
}
