package unnamed;

/**
 * The app's CRO logger as CloudSdkBridge builds it: online means the publish environment, and
 * log lines go to the security log.
 */
public interface CroCallback extends CroLogger {

    boolean isPublishEnv();

    void logSecurity(String message);

    @Override
    default boolean isOnline() {
        return isPublishEnv();
    }

    @Override
    default void log(String message) {
        logSecurity(message);
    }
}
