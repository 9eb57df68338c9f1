package unnamed;

/**
 * Generated registrar: registers annotated services of the gather area.
 */
public class ComponentRegistrar20 {

    public static void registerComponents() {
    }
}
