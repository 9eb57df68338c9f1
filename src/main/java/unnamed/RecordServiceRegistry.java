package unnamed;

/**
 * Generated registrar: registers annotated services of the record area.
 */
public class RecordServiceRegistry {

    public static void register() {
    }
}
