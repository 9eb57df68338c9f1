package unnamed;

import com.valdevia.remote.MultiProcessIMService;


/**
 * Generated registrar: registers annotated services of the im area.
 */
public class ComponentRegistrar12 {

    public static void registerComponents() {
        ComponentManager.register(
                PushService.class,
                "ImRemoteService",
                "blmRemoteIMService",
                MultiProcessIMService.class,
                ImRemoteService.class,
                2400,
                true,
                false);
        ComponentManager.register(
                AppLifecycleService.class,
                "ImRemoteService",
                "blmRemoteIMService",
                MultiProcessIMService.class,
                ImRemoteService.class,
                2400,
                true,
                false);
    }
}
