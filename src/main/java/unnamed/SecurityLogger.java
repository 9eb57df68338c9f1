package unnamed;

/**
 * Records security-relevant events.
 */
public interface SecurityLogger {
    void log(String event);
}
