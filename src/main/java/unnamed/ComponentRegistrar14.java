package unnamed;

/**
 * Generated registrar: registers annotated services of the record area.
 */
public class ComponentRegistrar14 {

    public static void registerComponents() {
    }
}
