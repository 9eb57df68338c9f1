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
}
