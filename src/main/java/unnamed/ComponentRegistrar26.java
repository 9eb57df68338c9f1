package unnamed;

/**
 * Generated registrar: registers annotated services of the image area.
 */
public class ComponentRegistrar26 {

    public static void registerComponents() {
    }
}
