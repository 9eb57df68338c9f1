package unnamed;

/**
 * Argument checks.
 */
public class Preconditions {

    public static <T> T checkNotNull(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }
}
