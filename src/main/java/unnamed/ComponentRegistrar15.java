package unnamed;

/**
 * Generated registrar: registers annotated services of the record area.
 */
public class ComponentRegistrar15 {

    public static void registerComponents() {
    }
}
