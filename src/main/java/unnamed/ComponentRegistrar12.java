package unnamed;

/**
 * Generated registrar: registers annotated services of the im area.
 */
public class ComponentRegistrar12 {

    public static void registerComponents() {
    }
}
