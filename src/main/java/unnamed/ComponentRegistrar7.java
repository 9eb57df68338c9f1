package unnamed;

/**
 * Generated registrar: registers annotated services of the start area.
 */
public class ComponentRegistrar7 {

    public static void registerComponents() {
    }
}
