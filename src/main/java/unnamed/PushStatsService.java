package unnamed;

/**
 * Statistics events of the push and TTS modules: page, action, value and extra.
 */
public interface PushStatsService {

    void logEvent(String page, String action, String value, String extra);
}
