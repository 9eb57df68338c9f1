package unnamed;

/**
 * Generated registrar: registers annotated services of the net area.
 */
public class ComponentRegistrar10 {

    public static void registerComponents() {
        ComponentManager.register(NetworkClient.class, "AjxNetworkService", "main",
                Void.class, AjxNetworkService.class, 1100, true, false);
        ComponentManager.register(AppLifecycleService.class, "AjxNetworkService", "main",
                Void.class, AjxNetworkService.class, 1100, true, false);
    }
}
