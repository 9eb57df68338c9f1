package unnamed;

/**
 * Another name of BundleCallback. A callback that isAvailable, handed to a service of another
 * process, is told through onSuccess when that process's service disconnects.
 */
public interface ResultCallback3 extends BundleCallback {

    default void onSuccess() {
    }

    default boolean isAvailable() {
        return false;
    }

    /** A message-bus listener registered again after a reconnect. */
    default boolean isPersistent() {
        return false;
    }

    default void onReconnect() {
    }

    default boolean isRetainable() {
        return false;
    }

    default void onDisconnected() {
    }
}
