package unnamed;

/**
 * Generated registrar: registers annotated services of the gather area.
 */
public class ComponentRegistrar20 {

    public static void registerComponents() {
        ComponentManager.register(AppLifecycleService.class, "GatherController", "main", Void.class,
                GatherController.class, 3900, true, false);
    }
}
