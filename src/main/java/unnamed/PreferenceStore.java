package unnamed;

import java.util.Map;

/**
 * The security SDK's key-value cache and its storage root (getName).
 */
public interface PreferenceStore {

    Map<String, ?> getAll();

    void put(String key, String value);

    String getName();

    void remove(String key);
}
