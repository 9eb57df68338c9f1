package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sophon.securitydefence.bean.GpsInfo;
import com.sophon.securitydefence.service.SecurityDefenceService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host side of the security SDK: its log, events and failures and its storage root. Hands
 * the SDK its log delegate when created. Started with its SdkConfig (the SDK sets up its context
 * and hands its PCM consumer to the config's audio callbacks), paused and resumed with the app,
 * and given the locations and the audio segments it analyses; its handler caches each segment.
 */
public class LocationTracker {
    public static final LocationTracker INSTANCE = new LocationTracker();

    /** The tracker log, newest last. */
    public final List<String> logLines = new ArrayList<>();
    public final List<Map<String, String>> events = new ArrayList<>();
    public final List<Integer> failures = new ArrayList<>();
    public final Config config = new Config();
    public final Storage storage = new Storage();
    public final List<SignalSample> segments = new CopyOnWriteArrayList<>();
    public final List<SignalSample> recordSegments = new CopyOnWriteArrayList<>();
    public SdkConfig sdkConfig;
    public AudioPcmConsumer pcmConsumer;
    public SecurityHandler securityHandler;
    public Location lastLocation;
    public volatile boolean paused;

    /** The SDK settings the host reads. */
    public static class Config {
        public boolean logEnabled;
        public int segmentSeconds;
        public int recordSeconds;

        public boolean isLogEnabled() {
            return logEnabled;
        }
    }

    /** Where the SDK keeps its files: security/ under the app's files directory. */
    public static class Storage {
        public String getRootDir() {
            return new File(AppContext.getApplication().getFilesDir(), "security").getAbsolutePath();
        }
    }

    public LocationTracker() {
        SecurityDefenceService.getInstance().setLogDelegate(new SecurityLogDelegate());
    }

    public static LocationTracker getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public Storage getStorage() {
        return storage;
    }

    public void initialize(Context context, SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
        if (sdkConfig.contextInitializer != null) {
            sdkConfig.contextInitializer.initialize(context);
        }
        if (pcmConsumer == null) {
            pcmConsumer = new AudioPcmConsumer();
            securityHandler = new SecurityHandler(Looper.getMainLooper());
        }
        if (sdkConfig.resultCallback != null) {
            sdkConfig.resultCallback.onSuccess(pcmConsumer);
            sdkConfig.resultCallback.onFailure(pcmConsumer);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Keeps the fix and hands it to the handler's GPS cache (message 2). */
    public void onLocation(Location location) {
        lastLocation = location;
        if (location == null) {
            return;
        }
        GpsInfo gps = new GpsInfo();
        gps.latitude = location.getLatitude();
        gps.longitude = location.getLongitude();
        gps.speed = location.getSpeed();
        gps.bearing = location.getBearing();
        gps.accuracy = location.getAccuracy();
        gps.time = location.getTime();
        Message msg = securityHandler.obtainMessage(2);
        msg.getData().putSerializable("gps_info", gps);
        msg.sendToTarget();
    }

    /**
     * Keeps the segment and hands a copy of its samples to the handler's audio cache (message 1):
     * the consumer fills the same buffer with the next segment before the message is handled.
     */
    public void onSegment(SignalSample sample) {
        segments.add(sample);
        Message msg = securityHandler.obtainMessage(1);
        msg.getData().putShortArray("audio_data", sample.samples.clone());
        msg.getData().putInt("len", sample.rate);
        msg.getData().putLong("start_time", sample.startTimeMillis);
        msg.getData().putLong("end_time", sample.endTimeMillis);
        msg.sendToTarget();
    }

    public void onRecordSegment(SignalSample sample) {
        recordSegments.add(sample);
    }

    public synchronized void log(String message) {
        logLines.add(message);
        Log.d("LocationTracker", message);
    }

    public void logInfo(String message) {
        log(message);
    }

    public synchronized void reportEvent(Map<String, String> event) {
        events.add(event);
    }

    public synchronized void recordFailure(int code) {
        failures.add(code);
    }
}
