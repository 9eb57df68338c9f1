package unnamed;

import android.util.Log;

import com.sophon.securitydefence.service.SecurityDefenceService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host side of the security SDK: its log, events and failures and its storage root. Hands
 * the SDK its log delegate when created.
 */
public class LocationTracker {
    public static final LocationTracker INSTANCE = new LocationTracker();

    /** The tracker log, newest last. */
    public final List<String> logLines = new ArrayList<>();
    public final List<Map<String, String>> events = new ArrayList<>();
    public final List<Integer> failures = new ArrayList<>();
    public final Config config = new Config();
    public final Storage storage = new Storage();

    /** The SDK settings the host reads. */
    public static class Config {
        public boolean logEnabled;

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
