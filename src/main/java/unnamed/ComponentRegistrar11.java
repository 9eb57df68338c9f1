package unnamed;

/**
 * Generated registrar: registers annotated services of the net area.
 */
public class ComponentRegistrar11 {

    public static void registerComponents() {
    }
}
