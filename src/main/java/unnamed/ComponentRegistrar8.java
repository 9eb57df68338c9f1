package unnamed;

/**
 * Generated registrar: registers annotated services of the start area.
 */
public class ComponentRegistrar8 {

    public static void registerComponents() {
    }
}
