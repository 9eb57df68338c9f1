/*
 * Registers CroServiceImpl with ComponentManager for both StartupModule and AppLifecycleService.
 * Both calls use the name "CroServiceImpl", "blmRemoteRecordService",
 * MultiProcessRecordService.class and the same remaining arguments.
 */
package unnamed;

import com.valdevia.remote.MultiProcessRecordService;

public class RemoteServiceRegistrar {
    public static void registerRemoteServices() {
        ComponentManager.registerService(
                StartupModule.class, "CroServiceImpl", "blmRemoteRecordService",
                MultiProcessRecordService.class,
                CroServiceImpl.class, 2500, true, false);

        ComponentManager.registerService(
                AppLifecycleService.class, "CroServiceImpl", "blmRemoteRecordService",
                MultiProcessRecordService.class,
                CroServiceImpl.class, 2500, true, false);
    }
}
