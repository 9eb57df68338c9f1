package unnamed;

/**
 * Another name of ErrorReporter for caught exceptions.
 */
public class ExceptionLogger {

    public static void report(Throwable throwable) {
        ErrorReporter.report(throwable);
    }
}
