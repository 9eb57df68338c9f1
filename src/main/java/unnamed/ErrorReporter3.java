package unnamed;

/**
 * ErrorReporter.report(Throwable) with the two tags the caller names.
 */
public class ErrorReporter3 {

    public static void report(Throwable e, String tag, String subTag) {
        ErrorReporter.report(tag + "/" + subTag, String.valueOf(e));
    }
}
