package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The singletons the router made, by implementing class.
 */
public class InstanceCache {
    public static final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public static Object get(Class<?> implClass) {
        return instances.get(implClass);
    }

    public static void put(Class<?> implClass, Object instance) {
        instances.put(implClass, instance);
    }

    public static void clear() {
        instances.clear();
    }
}
