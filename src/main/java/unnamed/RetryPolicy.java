package unnamed;

import android.net.NetworkInfo;

/**
 * Whether and how often an image request of some options is tried again; by default never.
 */
public interface RetryPolicy {

    boolean isSupported(RequestOptions options);

    default int getRetryCount() {
        return 0;
    }

    default boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        return false;
    }

    default boolean isRetryable() {
        return false;
    }
}
