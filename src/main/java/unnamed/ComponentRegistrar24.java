package unnamed;

/**
 * Generated registrar: registers annotated services of the pushshare area.
 */
public class ComponentRegistrar24 {

    public static void registerComponents() {
    }
}
