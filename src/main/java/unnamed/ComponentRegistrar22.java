package unnamed;

/**
 * Generated registrar: registers annotated services of the face area.
 */
public class ComponentRegistrar22 {

    public static void registerComponents() {
    }
}
