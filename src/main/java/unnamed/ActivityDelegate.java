package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Lifecycle hooks an activity forwards, plus page opening and visibility queries.
 */
public interface ActivityDelegate {


    boolean isActive();

    void openPage(Context context, String url, boolean replace);


    void finish(Activity activity);

    void onActivityCreate(Bundle bundle, Activity activity, ActivityCallback activityCallback);

    boolean isVisible();

    void onActivityPause(Activity activity);

    void onActivityResume(Activity activity);
}
