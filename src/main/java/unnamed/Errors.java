package unnamed;

/**
 * Rethrows a Throwable unchecked: runtime exceptions and errors as they are, others wrapped.
 */
public class Errors {

    public static RuntimeException propagate(Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        throw new RuntimeException(t);
    }
}
