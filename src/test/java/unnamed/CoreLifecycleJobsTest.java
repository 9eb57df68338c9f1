package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The activity helpers and the lifecycle dispatcher the start registers with the application.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreLifecycleJobsTest {

    public static class Recorder implements ActivityLifecycleListener {
        public final List<String> events = new ArrayList<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            events.add("created");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            events.add("resumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            events.add("paused");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            events.add("destroyed");
        }

        @Override
        public void onEnterForeground() {
            events.add("foreground");
        }

        @Override
        public void onEnterBackground() {
            events.add("background");
        }
    }

    @Test
    public void activityEventsAndForegroundBackgroundReachRegisteredCallbacks() {
        Recorder recorder = new Recorder();
        ActivityCallbacks.addCallback(recorder);
        try {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
            Activity activity = controller.get();
            ActivityHelper.register(activity);
            assertTrue(ActivityLifecycleManager.getInstance().activities.contains(activity));
            controller.pause().stop();
            assertEquals(Arrays.asList("created", "foreground", "resumed", "paused"), recorder.events);
            // The background call comes one second after the last activity stopped.
            ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
            assertFalse(recorder.events.contains("background"));
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            controller.destroy();
            ActivityHelper.unregister(activity);
            assertFalse(ActivityLifecycleManager.getInstance().activities.contains(activity));
            assertEquals(Arrays.asList("created", "foreground", "resumed", "paused", "background", "destroyed"),
                    recorder.events);
        } finally {
            ActivityLifecycleDispatcher.getInstance().callbacks.remove(recorder);
        }
    }

    @Test
    public void anActivityStartingWithinASecondOfTheLastStopKeepsTheAppInTheForeground() {
        Recorder recorder = new Recorder();
        ActivityCallbacks.addCallback(recorder);
        try {
            ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
            first.pause().stop();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(Arrays.asList("created", "foreground", "resumed", "paused", "created", "resumed"),
                    recorder.events);
            second.pause().stop().destroy();
            first.destroy();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } finally {
            ActivityLifecycleDispatcher.getInstance().callbacks.remove(recorder);
        }
    }
}
