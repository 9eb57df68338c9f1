package unnamed;

/**
 * Records statistics events (category, action, and two values).
 */
public interface PushStatsService {
    void recordEvent(String category, String action, String value1, String value2);

    /** Another name of recordEvent. */
    default void logEvent(String category, String action, String value1, String value2) {
        recordEvent(category, action, value1, value2);
    }
}
