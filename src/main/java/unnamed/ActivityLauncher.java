package unnamed;

import android.content.Intent;

/**
 * Starts an activity from the application, in a new task.
 */
public class ActivityLauncher {
    public static void launchIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(intent);
    }
}
