package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * A string store by key. CRO's SDK cache is one (CloudSdkBridge); getInstance is the recorded
 * segments' order info, kept in the app's "record_segments" preferences.
 */
public interface CacheStore {

    Map<String, ?> getAll();

    void put(String key, String value);

    String getSdRoot();

    void remove(String key);

    default String get(String key) {
        Object value = getAll().get(key);
        return value == null ? null : value.toString();
    }

    static CacheStore getInstance() {
        return SegmentStore.INSTANCE;
    }

    /** The recorded segments' store. */
    class SegmentStore implements CacheStore {
        static final SegmentStore INSTANCE = new SegmentStore();

        private SharedPreferences prefs() {
            return AppContext.getApplication().getSharedPreferences("record_segments", Context.MODE_PRIVATE);
        }

        @Override
        public Map<String, ?> getAll() {
            return prefs().getAll();
        }

        @Override
        public void put(String key, String value) {
            prefs().edit().putString(key, value).commit();
        }

        @Override
        public String getSdRoot() {
            return RecordStorage.getRecordDir().getAbsolutePath();
        }

        @Override
        public void remove(String key) {
            prefs().edit().remove(key).commit();
        }
    }
}
