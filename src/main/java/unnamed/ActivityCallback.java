package unnamed;

import android.app.Activity;

/**
 * Told when an activity is created.
 */
public interface ActivityCallback {
    void onActivityCreated(Activity activity);

    /** The other app sent a request to the activity hosting a share delegate. */
    default void onRequest(Activity activity) {
    }

    /** The other app answered the activity hosting a share delegate. */
    default void onResponse(Activity activity) {
    }
}
