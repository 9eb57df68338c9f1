package unnamed;

/**
 * The push and TTS statistics events, handed on to the app's EventLogger.
 */
public class PushStatsServiceImpl implements PushStatsService {

    @Override
    public void recordEvent(String page, String action, String value, String extra) {
        ServiceLocator.get(EventLogger.class).logEvent(page, action, value, extra);
    }
}
