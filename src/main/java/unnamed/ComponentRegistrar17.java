package unnamed;

/**
 * Generated registrar: registers annotated services of the tts area.
 */
public class ComponentRegistrar17 {

    public static void registerComponents() {
    }
}
