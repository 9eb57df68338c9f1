package unnamed;

/**
 * Whether services registered for another process are reached through the remote path.
 */
public class MultiProcessConfig {
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
