package unnamed;

import android.os.Bundle;

/**
 * Another name of BundleCallback. Message-bus listeners also receive pushed data (onReceive) and
 * say whether they stay registered across reconnects.
 */
public interface ResultCallback3 extends BundleCallback {

    @Override
    default void onResult(Bundle result) {
    }

    default void onReceive(Bundle data) {
    }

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
