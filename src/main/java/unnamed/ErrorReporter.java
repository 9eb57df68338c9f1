package unnamed;

/**
 * Reports caught errors; the same reporter as ErrorReporter2.
 */
public class ErrorReporter {
    public static void report(Throwable e) {
        ErrorReporter2.report(e);
    }
}
