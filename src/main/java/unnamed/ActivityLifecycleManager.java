package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that registered themselves (ActivityHelper), oldest first.
 */
public class ActivityLifecycleManager {
    public static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();

    public final List<Activity> activities = new ArrayList<>();

    public static ActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void unregister(Activity activity) {
        activities.remove(activity);
    }
}
