package unnamed;

/**
 * Sends one log record, tagged with its suffix, to the analytics log.
 */
public class RecordDispatcher {

    public static void dispatch(AppContext context, RecordStore store, String record, String suffix) {
        ServiceLocator.get(AnalyticsLogger.class).log(suffix, record);
    }
}
