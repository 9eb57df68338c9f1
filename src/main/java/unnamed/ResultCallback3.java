package unnamed;

/**
 * Another name of BundleCallback. A callback that isAvailable is kept by the remote path and
 * told through onSuccess when the remote process it was registered with has started again.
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
