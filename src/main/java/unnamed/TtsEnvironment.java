package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The TTS engine's saved settings (voice, volume), in the app's "tts" preferences.
 */
public class TtsEnvironment {
    public static final TtsEnvironment INSTANCE = new TtsEnvironment();

    public static TtsEnvironment getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getApplication().getSharedPreferences("tts", Context.MODE_PRIVATE);
    }

    public String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
