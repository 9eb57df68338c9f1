package unnamed;

import android.app.Activity;

/**
 * Told when an activity hosting a share delegate got a request or a response from the other app.
 */
public interface ActivityCallback {
    void onRequest(Activity activity);

    void onResponse(Activity activity);
}
