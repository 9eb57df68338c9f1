package unnamed;

/**
 * Generated registrar: registers annotated services of the start area.
 */
public class ComponentRegistrar6 {

    public static void registerComponents() {
    }
}
