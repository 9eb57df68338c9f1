package unnamed;

import java.util.List;

/**
 * Finds a registered service: the singleton the registry made for it in this process, or a
 * proxy to the process it is registered for.
 */
public class ServiceLocator {

    public static <T> T get(Class<T> serviceClass) {
        return getService(serviceClass, null);
    }

    public static <T> T getService(Class<T> serviceClass) {
        return getService(serviceClass, null);
    }

    public static <T> T locate(Class<T> serviceClass) {
        return getService(serviceClass, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass, String tag) {
        List<ServiceDescriptor> found = ComponentManager.find(serviceClass, tag);
        if (found.isEmpty()) {
            return null;
        }
        return (T) instanceOf(found.get(0));
    }

    /** The instance of a registration, made once for a singleton (see DefaultInstantiator). */
    public static synchronized Object instanceOf(ServiceDescriptor desc) {
        try {
            Object instance = DefaultInstantiator.INSTANCE.createInstance(desc);
            if (desc.singleton && desc.getImplClass().isInstance(instance)) {
                InstanceCache.put(desc.getImplClass(), instance);
            }
            return instance;
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + desc.getImplName(), e);
        }
    }
}
