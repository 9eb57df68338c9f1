package unnamed;

/**
 * Generated registrar: registers annotated services of the core area.
 */
public class ComponentRegistrar9 {

    public static void registerComponents() {
    }
}
