package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The image loading engine: one memory cache of an eighth of the heap, the loader threads and
 * the retry policies of image requests.
 */
public class Engine {
    private static Engine instance;

    /** Request priorities, lowest first. */
    public enum EngineConfig { LOW, NORMAL, HIGH }

    /** Where a loaded image came from. */
    public enum ResultCallback { MEMORY, DISK, NETWORK }

    public final MemoryCache memoryCache = new MemoryCache(Runtime.getRuntime().maxMemory() / 8);
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    public final List<RetryPolicy> retryPolicies = new ArrayList<>();
    public boolean async;

    public static synchronized Engine getInstance(Context context) {
        if (instance == null) {
            instance = new Engine();
        }
        return instance;
    }

    public MemoryCache getMemoryCache() {
        return memoryCache;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
