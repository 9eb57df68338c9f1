package unnamed;

/**
 * Another name of BundleCallback. Message-bus listeners also say whether they stay registered
 * across reconnects.
 */
public interface ResultCallback3 extends BundleCallback {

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
