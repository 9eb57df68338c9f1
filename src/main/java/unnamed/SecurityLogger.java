package unnamed;

/**
 * Records a failure of a security-sensitive step.
 */
public interface SecurityLogger {
    void log(Throwable throwable);

    /** Records a security event by name. */
    default void log(String event) {
        log(new SecurityException(event));
    }

    /** Records a security message under a tag. */
    default void log(String tag, String message) {
        log(new SecurityException(tag + ": " + message));
    }
}
