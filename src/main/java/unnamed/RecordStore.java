package unnamed;

/**
 * Holds the splash screen's saved state, handed to the services when the splash is created.
 */
public class RecordStore {
}
