package unnamed;

/**
 * Sends a module's log line to the analytics log's debug channel.
 */
public class LogSender {

    public static void log(String group, String tag, String content) {
        ServiceLocator.get(AnalyticsLogger.class).debug(group, tag, content);
    }
}
