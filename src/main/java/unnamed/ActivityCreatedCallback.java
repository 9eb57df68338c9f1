/*
 * An activity callback whose creation hook deliberately does nothing.
 */
package unnamed;

import android.app.Activity;

public final class ActivityCreatedCallback implements ActivityCallback {
    @Override
    public void onActivityCreated(Activity activity) {}
}
