package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The router's registry: the generated registrars fill it once per process through
 * ServiceLoaderInit; ServiceLocator and the program's start read it.
 */
public class ComponentManager {
    public static final List<ServiceDescriptor> registrations = new ArrayList<>();

    public static synchronized void register(Class<?> serviceClass, String key, String process,
            Class<?> processServiceClass, Class<?> implClass, int priority, boolean singleton, boolean multiProcess) {
        registrations.add(new ServiceDescriptor(serviceClass, key, process, processServiceClass, implClass,
                priority, singleton, multiProcess));
    }

    public static void registerService(Class<?> serviceClass, String key, String process,
            Class<?> processServiceClass, Class<?> implClass, int priority, boolean singleton, boolean multiProcess) {
        register(serviceClass, key, process, processServiceClass, implClass, priority, singleton, multiProcess);
    }

    public static void registerComponent(Class<?> serviceClass, String key, String process,
            Class<?> processServiceClass, Class<?> implClass, int priority, boolean singleton, boolean multiProcess) {
        register(serviceClass, key, process, processServiceClass, implClass, priority, singleton, multiProcess);
    }

    public static synchronized boolean isEmpty() {
        return registrations.isEmpty();
    }

    /** The registrations of an interface, lowest priority value first; a null key matches any. */
    public static synchronized List<ServiceDescriptor> find(Class<?> serviceClass, String key) {
        List<ServiceDescriptor> found = new ArrayList<>();
        for (ServiceDescriptor desc : registrations) {
            if (desc.serviceClass == serviceClass && (key == null || key.equals(desc.key))) {
                found.add(desc);
            }
        }
        found.sort(Comparator.comparingInt(d -> d.priority));
        return found;
    }
}
