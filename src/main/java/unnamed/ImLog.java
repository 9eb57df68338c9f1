package unnamed;

/**
 * The IM area's log name; hands on to Log2.
 */
public class ImLog {

    public static void error(String tag, String message) {
        Log2.e(tag, message);
    }
}
