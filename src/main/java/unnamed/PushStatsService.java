package unnamed;

/**
 * Records statistics events (category, action, and two values).
 */
public interface PushStatsService {
    void recordEvent(String category, String action, String value1, String value2);
}
