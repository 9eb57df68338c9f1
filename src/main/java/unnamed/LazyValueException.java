package unnamed;

/**
 * A LazyValue could not be resolved.
 */
public class LazyValueException extends Exception {
    public LazyValueException(String message) {
        super(message);
    }
}
