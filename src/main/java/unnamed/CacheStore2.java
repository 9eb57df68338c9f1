package unnamed;

/**
 * Another name of CacheStore.getInstance(), the recorded segments' store.
 */
public class CacheStore2 {

    public static CacheStore getInstance() {
        return CacheStore.getInstance();
    }
}
