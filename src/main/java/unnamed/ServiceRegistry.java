package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ServiceRegistry implements ServiceLocator2 {
    /**
     * An interface-to-implementation map, filled at class load and by register. Lookups return
     * classes, not instances.
     */
    public static final Map<Class<?>, Class<?>> serviceMap = new HashMap<>();

    static {
        serviceMap.put(TaskService.class, TaskServiceImpl.class);
        serviceMap.put(ModuleService.class, ModuleServiceImpl.class);
        serviceMap.put(PlatformService.class, PlatformServiceImpl.class);
        serviceMap.put(ClassMappingService.class, ClassMappingResolver.class);
        serviceMap.put(ClassListProvider.class, ClassListService.class);
        serviceMap.put(ServiceConfig.class, ServiceConfigImpl.class);
    }

    @Override
    public Class getService(Class cls) {
        // Returns null for an interface that is not registered.
        return serviceMap.get(cls);
    }

    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers a start-up module's class under itself. */
    public void register(Class<?> cls) {
        serviceMap.put(cls, cls);
    }

    /** Registers every start-up module the process's ModuleManager has started. */
    public void registerAll() {
        for (StartupInitializer<?> module : ModuleManager.getInstance().modules) {
            register(module.getClass());
        }
    }
}
