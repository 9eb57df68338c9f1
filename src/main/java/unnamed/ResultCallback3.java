package unnamed;

/**
 * Another name of BundleCallback, the callback a service of another process is handed: it travels
 * as a StreamTarget, so the other side calls it back through a binder. A callback that
 * isAvailable is told through onSuccess when that process's service disconnects.
 */
public interface ResultCallback3 extends BundleCallback, StreamTarget {

    /** isPersistent/onReconnect and isRetainable/onDisconnected are this hook's other names. */
    default void onSuccess() {
        if (isPersistent()) {
            onReconnect();
        }
        if (isRetainable()) {
            onDisconnected();
        }
    }

    default boolean isAvailable() {
        return isPersistent() || isRetainable();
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
