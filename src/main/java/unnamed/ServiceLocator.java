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

    /** The instance of a registration, made once for a singleton (see DefaultInstantiator). A
     * lifecycle service of the main process made in another process has no start there, so it is
     * created there with that process's AppContext. */
    public static synchronized Object instanceOf(ServiceDescriptor desc) {
        try {
            boolean made = InstanceCache.get(desc.getImplClass()) == null;
            Object instance = DefaultInstantiator.INSTANCE.createInstance(desc);
            if (desc.singleton && desc.getImplClass().isInstance(instance)) {
                InstanceCache.put(desc.getImplClass(), instance);
                if (made && desc.isInProcess() && instance instanceof AppLifecycleService
                        && !ProcessUtils.isMainProcess(AppContextProvider.context)) {
                    ((AppLifecycleService) instance).onAppCreate(AppContext.getInstance());
                }
            }
            return instance;
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + desc.getImplName(), e);
        }
    }
}
