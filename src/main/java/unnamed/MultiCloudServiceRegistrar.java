/*
 * Registers MultiCloudServiceImpl with ComponentRegistry for both ApiRouteService and
 * AppLifecycleService, each under the name "MultiCloudServiceImpl", group "main", parameter class
 * Void and value 900, with identical flags.
 */
package unnamed;

public class MultiCloudServiceRegistrar {
    public static void registerServices(){
        ComponentRegistry.register(ApiRouteService.class, "MultiCloudServiceImpl",
                "main",
                Void.class,
                MultiCloudServiceImpl.class,
                900,
                true, false);
        ComponentRegistry.register(AppLifecycleService.class, "MultiCloudServiceImpl",
                "main",
                Void.class,
                MultiCloudServiceImpl.class,
                900,
                true, false);
    }
}
