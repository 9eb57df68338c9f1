/*
 * Registers one keep-alive implementation class with ComponentManager under two service types,
 * AppLifecycleService and KeepAliveService, with the same other arguments.
 */
package unnamed;

import com.renvibex.keepalive.KeepAliveServiceImpl;

public class KeepAliveRegistrar {
    public static void registerKeepAlive() {
        ComponentManager.registerComponent(AppLifecycleService.class, "KeepAliveServiceImpl", "main", Void.class, KeepAliveServiceImpl.class, 3800, true, false);
        ComponentManager.registerComponent(KeepAliveService.class, "KeepAliveServiceImpl", "main", Void.class, KeepAliveServiceImpl.class, 3800, true, false);
    }
}
