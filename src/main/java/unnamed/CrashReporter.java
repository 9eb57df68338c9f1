package unnamed;

/**
 * Reports a caught exception; the same reporter as ErrorReporter2.
 */
public class CrashReporter {
    public static void report(Throwable e) {
        ErrorReporter2.report(e);
    }
}
