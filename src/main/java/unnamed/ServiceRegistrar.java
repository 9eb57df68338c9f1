/*
 * Registers service implementations with ComponentManager by interface, name, group and priority.
 * LocationServiceImpl is registered twice with priority 700, once for LocationService and once for
 * AppLifecycleService. AppStartupService is also registered for AppLifecycleService, with priority
 * 150, so that interface has two registered implementations.
 */
package unnamed;

public class ServiceRegistrar {

    /**
     * 注册服务实现到 Router
     */
    public static void register() {
        ComponentManager.registerService(
                LocationService.class,
                "LocationServiceImpl",
                "main",
                Void.class,
                LocationServiceImpl.class,
                700,
                true,
                false);
        ComponentManager.registerService(
                SecurityLogger.class,
                "BusinessServiceImpl",
                "main",
                Void.class,
                BusinessServiceImpl.class,
                0,
                true,
                false);
        ComponentManager.registerService(
                AppLifecycleService.class,
                "BusinessComponent",
                "main",
                Void.class,
                AppStartupService.class,
                150,
                true,
                false);

        // The second entry for AppLifecycleService, using the same implementation class as the
        // LocationService entry above.
        ComponentManager.registerService(
                AppLifecycleService.class,
                "LocationServiceImpl",
                "main",
                Void.class,
                LocationServiceImpl.class,
                700,
                true,
                false);
    }
}
