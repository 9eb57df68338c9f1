package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of each service or biz key; AccountManager hands them login status changes and
 * biz messages.
 */
public class GroupListenerRegistry {
    private static final GroupListenerRegistry INSTANCE = new GroupListenerRegistry();
    private final Map<String, List<LoginStatusListener>> listeners = new ConcurrentHashMap<>();

    public static GroupListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(String key, LoginStatusListener listener) {
        listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeListener(String key, LoginStatusListener listener) {
        List<LoginStatusListener> list = listeners.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void notify(String key, String type, String result) {
        List<LoginStatusListener> list = listeners.get(key);
        if (list == null) {
            return;
        }
        for (LoginStatusListener listener : list) {
            listener.onChanged(type, result);
        }
    }
}
