package unnamed;

/**
 * Collects the app's crashes.
 */
public interface CrashService {
}
