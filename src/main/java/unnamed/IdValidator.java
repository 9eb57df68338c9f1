package unnamed;

/**
 * Tells a real device id from a missing or placeholder one.
 */
public class IdValidator {
    /** The ANDROID_ID that emulators and some broken builds share. */
    public static final String EMULATOR_ID = "9774d56d682e549c";

    /** Not empty, not the shared emulator id and not one character repeated (e.g. all zeros). */
    public static boolean isValid(String id) {
        if (id == null || id.trim().isEmpty() || EMULATOR_ID.equalsIgnoreCase(id)) {
            return false;
        }
        return id.chars().distinct().count() > 1;
    }
}
