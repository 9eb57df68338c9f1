package unnamed;

/**
 * Generated registrar: registers annotated services of the start area.
 */
public class ComponentRegistrar5 {

    public static void registerComponents() {
    }
}
