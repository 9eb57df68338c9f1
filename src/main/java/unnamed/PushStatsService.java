package unnamed;

/**
 * Records statistics events (category, action, and two values); logEvent is another name of
 * recordEvent.
 */
public interface PushStatsService {

    void recordEvent(String category, String action, String value1, String value2);

    default void logEvent(String category, String action, String value1, String value2) {
        recordEvent(category, action, value1, value2);
    }
}
