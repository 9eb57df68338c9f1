/*
 * Keeps any value under a string key; get casts unchecked to whatever type the caller expects.
 */
package unnamed;

import java.util.Hashtable;

public class ObjectStore {
    /**
     * Hashtable throws NullPointerException for null keys or values.
     */
    public Hashtable<String, Object> entries = new Hashtable<>();

    public void put(String key, Object value) {
        entries.put(key, value);
    }

    public <T> T get(String key) {
        return (T) entries.get(key);
    }

}
