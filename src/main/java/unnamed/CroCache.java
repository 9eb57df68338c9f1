package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * CRO's SDK cache (the CacheStore CroManager was given), as text entries.
 */
public class CroCache {
    public static final CroCache INSTANCE = new CroCache();

    public static CroCache getInstance() {
        return INSTANCE;
    }

    private CacheStore store() {
        return CroManager.getInstance().serviceProvider.getCacheStore();
    }

    public Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : store().getAll().entrySet()) {
            all.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return all;
    }

    public void remove(String key) {
        store().remove(key);
    }
}
