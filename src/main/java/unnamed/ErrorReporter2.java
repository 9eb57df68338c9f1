package unnamed;

/**
 * A second name for ErrorReporter.
 */
public class ErrorReporter2 {
    public static void report(Throwable throwable) {
        ErrorReporter.report(throwable);
    }

    public static void log(String tag, String message) {
        ErrorReporter.report(tag, message);
    }
}
