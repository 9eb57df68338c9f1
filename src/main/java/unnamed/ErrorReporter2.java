package unnamed;

/**
 * Another name of ErrorReporter.report(Throwable).
 */
public class ErrorReporter2 {

    public static void report(Throwable e) {
        ErrorReporter.report(e);
    }
}
