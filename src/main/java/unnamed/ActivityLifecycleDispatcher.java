/*
 * Tracks how many activities are started and relays each lifecycle event to the registered
 * LifecycleCallback list, always under callbackLock. onActivityStarted fires onEnterForeground
 * when inForeground is false. When the count of started activities drops to zero,
 * onActivityStopped passes a BackgroundCheckTask with id 11 and 1000L to s.a_7().a. That task
 * clears inForeground and fires onEnterBackground. Every start first calls s.a_7().f with the same
 * id 11.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.mtl.log.d.s;

import java.util.LinkedList;
import java.util.List;

@TargetApi(14)
public class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities started and not yet stopped: onActivityStarted adds one and
     * onActivityStopped takes one away.
     */
    public int activityCount = 0;

    /**
     * True from the first onActivityStarted until BackgroundCheckTask runs. It decides whether a
     * start counts as entering the foreground.
     */
    public boolean inForeground= false;

    /**
     * Created lazily by getInstance.
     */
    public static ActivityLifecycleDispatcher instance = null;

    /**
     * Scheduled from onActivityStopped when the last activity stops. Clearing inForeground lets
     * the next start fire onEnterForeground.
     */
    public class BackgroundCheckTask implements Runnable {
        @Override
        public void run() {
            inForeground = false;
            synchronized (callbackLock) {
                for (LifecycleCallback callback : callbacks) {
                    callback.onEnterBackground();
                }
            }
        }
    }

    /**
     * The method is synchronized on the class, so concurrent first calls still create only one
     * instance.
     */
    public static synchronized ActivityLifecycleDispatcher getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleDispatcher();
        }
        return instance;
    }

    /**
     * Held only around the s.a_7().f call in cancelPendingBackground.
     */
    public Object stateLock = new Object();

    /**
     * Callbacks are invoked in registration order while callbackLock is held.
     */
    public List<LifecycleCallback> callbacks = new LinkedList<>();
    public Object callbackLock = new Object();

    /**
     * A null callback is ignored. The same callback added twice is stored twice and is called
     * twice for each event.
     */
    public void addCallback(LifecycleCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (callbackLock) {
            callbacks.add(callback);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (callbackLock) {
            for (LifecycleCallback callback : callbacks) {
                callback.onActivityCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (callbackLock) {
            for (LifecycleCallback callback : callbacks) {
                callback.onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        synchronized (callbackLock) {
            for (LifecycleCallback callback : callbacks) {
                callback.onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (callbackLock) {
            for (LifecycleCallback callback : callbacks) {
                callback.onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        synchronized (callbackLock) {
            for (LifecycleCallback callback : callbacks) {
                callback.onActivitySaveInstanceState(activity, bundle);
            }
        }
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        cancelPendingBackground();
        activityCount++;
        // onEnterForeground fires only while inForeground is false, which means on the first start
        // and after BackgroundCheckTask has run.
        if (!inForeground) {
            synchronized (callbackLock) {
                for (LifecycleCallback callback : callbacks) {
                    callback.onEnterForeground();
                }
            }
        }
        inForeground = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement: with two started activities the first stop goes from 2 to 1 and returns.
        // The second goes from 1 to 0 and continues.
        if (--activityCount != 0) {
            return;
        }
        cancelPendingBackground();
        // 最后一个 Activity 停止后延迟 1 秒通知进入后台
        s.a_7().a(11, new BackgroundCheckTask(), 1000L);
    }

    /**
     * Calls f with id 11, the same id onActivityStopped passes to a along with
     * BackgroundCheckTask.
     */
    public final void cancelPendingBackground() {
        synchronized (stateLock) {
            s.a_7().f(11);
        }
    }
}
