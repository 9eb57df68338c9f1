package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The record process's trace book: traces, remote actions and app events in order, and counted
 * events by key.
 */
public class ConfigManager {
    public static final ConfigManager INSTANCE = new ConfigManager();
    public final List<String> traces = new CopyOnWriteArrayList<>();
    public final Map<String, Integer> events = new ConcurrentHashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void recordTrace(String message) {
        traces.add(message);
    }

    public void recordRemoteAction(String action) {
        traces.add("remoteAction: " + action);
    }

    public void recordEvent(String key, int value) {
        events.merge(key, value, Integer::sum);
    }

    public void onForeground() {
        traces.add("foreground");
    }

    public void onLogin() {
        traces.add("login");
    }
}
