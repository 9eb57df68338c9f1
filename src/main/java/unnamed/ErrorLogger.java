package unnamed;

/**
 * Hands errors on to ErrorReporter while enabled.
 */
public class ErrorLogger {
    public static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        ErrorLogger.enabled = enabled;
    }

    public static void log(Throwable throwable) {
        if (enabled) {
            ErrorReporter.report(throwable);
        }
    }
}
