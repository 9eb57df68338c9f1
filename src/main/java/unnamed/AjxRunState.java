package unnamed;

/**
 * Whether the AJX engine is running.
 */
public class AjxRunState {
    public static volatile boolean running;

    public static boolean isRunning() {
        return running;
    }
}
