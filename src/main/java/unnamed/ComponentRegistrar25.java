package unnamed;

/**
 * Generated registrar: registers annotated services of the image area.
 */
public class ComponentRegistrar25 {

    public static void registerComponents() {
    }
}
