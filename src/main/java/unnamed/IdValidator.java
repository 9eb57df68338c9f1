package unnamed;

/**
 * The ANDROID_ID check of the emulator probe: whether an id is the missing or placeholder one
 * emulators report.
 */
public class IdValidator {
    /** The ANDROID_ID that emulators and some broken builds share. */
    public static final String EMULATOR_ID = "9774d56d682e549c";

    /**
     * True for an emulator's id: empty, the shared emulator id or one character repeated (e.g.
     * all zeros).
     */
    public static boolean isValid(String id) {
        if (id == null || id.trim().isEmpty() || EMULATOR_ID.equalsIgnoreCase(id)) {
            return true;
        }
        return id.chars().distinct().count() <= 1;
    }
}
