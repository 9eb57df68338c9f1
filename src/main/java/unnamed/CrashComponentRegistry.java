/*
 * Registers one crash service implementation under both the lifecycle and crash interfaces, using
 * identical name, process and flag arguments.
 */
package unnamed;

public class CrashComponentRegistry {


    public static void registerCrashService(){
        ComponentRegistry.register(AppLifecycleService.class, "CrashServiceImpl", "main", Void.class, CrashServiceImpl.class,
                1800, true, false);
        ComponentRegistry.register(CrashService.class, "CrashServiceImpl", "main", Void.class, CrashServiceImpl.class,
                1800, true, false);
    }

}
