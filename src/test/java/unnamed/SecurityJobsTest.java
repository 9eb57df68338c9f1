package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sophon.securitydefence.bean.GpsInfo;
import com.sophon.securitydefence.bean.IMUInfo;
import com.sophon.securitydefence.bean.OrderInfo;
import com.sophon.securitydefence.service.SecurityDefenceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The security side after the program's start: the SDK handler's caches and reporters, fed by the
 * record process's bus, the periodic task handler and the SDK's log delegate.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityJobsTest {

    private static void send(SecurityHandler handler, int what, Bundle data) {
        Message msg = handler.obtainMessage(what);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    private static Bundle audio(short[] samples, long start) {
        Bundle b = new Bundle();
        b.putShortArray("audio_data", samples);
        b.putInt("len", samples.length);
        b.putLong("start_time", start);
        b.putLong("end_time", start + samples.length / 8);
        b.putInt("audio_id", 7);
        return b;
    }

    /** Waits for the record thread without running the main looper, where the handler's messages wait. */
    private static void awaitUnlooped(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static boolean contains(short[] samples, short value) {
        for (short sample : samples) {
            if (sample == value) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void handlerCachesWithinLimitsAndHandsOnToReporters() throws Exception {
        TtsJobsTest.startedService("blmRemoteRecordService", RemoteRecordService.class,
                () -> ServiceLocator.get(StartupModule.class).recordTrace("start"));
        LocationTracker tracker = LocationTracker.getInstance();
        SecurityHandler handler = tracker.securityHandler;
        List<Integer> audio = new ArrayList<>();
        List<short[]> audioData = new ArrayList<>();
        List<Object> received = new ArrayList<>();
        handler.submitAudioSample((samples, len, start, end, id) -> {
            audio.add(len);
            audioData.add(samples);
        });
        handler.submitImuRecord((acc, gyro, mag) -> received.add("imu" + acc.size()));
        handler.submitGpsSample(samples -> received.add("gps" + samples.size()));
        handler.submitOrderData((order, ts) -> received.add(order));

        // The recording's 8 kHz frames on the record bus become a 10 s segment of the SDK, which
        // its handler caches as 1 s frames.
        MessageBus bus = ServiceLocator.get(MessageBus.class);
        int sampled = tracker.segments.size();
        short[] frame = new short[160];
        bus.postSession("s1", true);
        for (int i = 0; i < 500; i++) {
            Arrays.fill(frame, (short) (i + 10));
            bus.postPcm(frame, 160);
        }
        // The next frames fill the consumer's buffer while the handler's message still waits.
        awaitUnlooped(() -> tracker.segments.size() > sampled);
        Arrays.fill(frame, (short) 5);
        for (int i = 0; i < 10; i++) {
            bus.postPcm(frame, 160);
        }
        awaitUnlooped(() -> contains(tracker.pcmConsumer.pendingSegment, (short) 5));
        // The device's fix reaches the handler's GPS cache while the session tracks locations.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(120.5);
        fix.setSpeed(8f);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        TtsJobsTest.await(() -> audio.contains(80000) && received.contains("gps" + handler.gpsCache.size()));
        bus.postSession("s1", false);
        GpsInfo gps = handler.gpsCache.getLast();
        assertEquals(30.5, gps.latitude, 0);
        assertEquals(120.5, gps.longitude, 0);
        assertEquals(8f, gps.speed, 0);
        long start = tracker.segments.get(sampled).startTimeMillis;
        short[] cached = handler.getAudioSamples(start, start + 9000);
        assertTrue(cached.length >= 80000);
        assertFalse(contains(audioData.get(0), (short) 5));
        // Each queued frame keeps its own samples, so none of the first frames is lost.
        for (int i = 10; i < 30; i++) {
            assertTrue(contains(audioData.get(0), (short) i));
        }

        short[] pcm = new short[20000];
        Arrays.fill(pcm, 8000, 16000, (short) 2);
        send(handler, 1, audio(pcm, 1000));
        ShadowLooper.idleMainLooper();
        assertTrue(audio.contains(20000));
        assertArrayEquals(Arrays.copyOfRange(pcm, 8000, 16000), handler.getAudioSamples(1500, 2000));
        assertEquals(16000, handler.getAudioSamples(1000, 2000).length);
        assertNull(handler.getAudioSamples(3000, 9000));
        send(handler, 1, audio(new short[8000 * 250], 5000));
        ShadowLooper.idleMainLooper();
        assertEquals(240, handler.audioCache.size());

        received.clear();
        for (int i = 0; i < 601; i++) {
            Bundle b = new Bundle();
            b.putSerializable("imu_acc_info", new IMUInfo());
            send(handler, 7, b);
            Bundle g = new Bundle();
            g.putSerializable("gps_info", new GpsInfo());
            send(handler, 2, g);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(600, handler.accCache.size());
        assertEquals(600, handler.gpsCache.size());
        assertEquals(1202, received.size());
        assertEquals("gps600", received.get(received.size() - 1));

        OrderInfo order = new OrderInfo();
        Bundle o = new Bundle();
        o.putSerializable("order_info", order);
        send(handler, 10, o);
        ShadowLooper.idleMainLooper();
        assertSame(order, received.get(received.size() - 1));
    }

    @Test
    public void sessionTrackingPausesInTheBackgroundAndResumesInTheForeground() {
        TtsJobsTest.startedService("blmRemoteRecordService", RemoteRecordService.class,
                () -> ServiceLocator.get(StartupModule.class).recordTrace("start"));
        ServiceLocator.get(MessageBus.class).postSession("s2", true);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(LocationTracker.getInstance().paused);
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1001, TimeUnit.MILLISECONDS);
        assertTrue(LocationTracker.getInstance().paused);
        controller.restart();
        assertFalse(LocationTracker.getInstance().paused);
        controller.stop().destroy();
        ServiceLocator.get(MessageBus.class).postSession("s2", false);
    }

    @Test
    public void periodicHandlerRunsItsTasksAtTheFrequency() {
        AtomicInteger runs = new AtomicInteger();
        ArrayList<Runnable> tasks = new ArrayList<>();
        tasks.add(runs::incrementAndGet);
        PeriodicTaskHandler handler = new PeriodicTaskHandler(Looper.getMainLooper(), tasks, 4f);
        handler.sendEmptyMessage(0);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(5, runs.get());
        handler.sendEmptyMessage(1);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(5, runs.get());
    }

    @Test
    public void sdkLogDelegateWritesToTheTrackerLog() {
        LocationTracker tracker = LocationTracker.getInstance();
        int events = tracker.events.size();
        SecurityDefenceService.getInstance().log("t", Log.ERROR, "c");
        SecurityDefenceService.getInstance().log("t", Log.INFO, "i");
        List<String> log = tracker.logLines;
        assertEquals("SecurityLogDelegate#error tag: t, content: c", log.get(log.size() - 2));
        assertEquals("SecurityLogDelegate#info tag: t, content: i", log.get(log.size() - 1));
        Map<String, String> event = tracker.events.get(events);
        assertEquals("sdkError", event.get("action"));
        assertEquals("c", event.get("t"));
        tracker.config.logEnabled = true;
        SecurityDefenceService.getInstance().log("t", Log.ERROR, "c");
        tracker.config.logEnabled = false;
        assertEquals(events + 1, tracker.events.size());
    }
}
