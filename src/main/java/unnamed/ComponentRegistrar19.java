package unnamed;

/**
 * Generated registrar: registers annotated services of the map area.
 */
public class ComponentRegistrar19 {

    public static void registerComponents() {
    }
}
