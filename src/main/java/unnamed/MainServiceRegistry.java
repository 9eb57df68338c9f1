package unnamed;

/**
 * Generated registrar: registers annotated services of the start area.
 */
public class MainServiceRegistry {

    public static void register() {
    }
}
