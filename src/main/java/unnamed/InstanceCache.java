package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The singletons the router made, by implementing class, per process: under one JVM each
 * process keeps its own, as on a device.
 */
public class InstanceCache {
    public static final Map<String, Map<Class<?>, Object>> instances = new ConcurrentHashMap<>();

    public static Map<Class<?>, Object> ofProcess() {
        return instances.computeIfAbsent(ProcessUtils.getCurrentProcessName(), name -> new ConcurrentHashMap<>());
    }

    public static Object get(Class<?> implClass) {
        return ofProcess().get(implClass);
    }

    public static void put(Class<?> implClass, Object instance) {
        ofProcess().put(implClass, instance);
    }

    public static void clear() {
        instances.clear();
    }
}
