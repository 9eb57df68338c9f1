package unnamed;

/**
 * Generated registrar: registers annotated services of the map area.
 */
public class ComponentRegistrar18 {

    public static void registerComponents() {
        ComponentManager.register(StatusReporter.class, "StatusReporter", "main", Void.class,
                StatusReporter.class, 0, true, false);
    }
}
