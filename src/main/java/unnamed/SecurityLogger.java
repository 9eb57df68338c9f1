package unnamed;

/**
 * Records a failure of a security-sensitive step.
 */
public interface SecurityLogger {
    void log(Throwable throwable);
}
