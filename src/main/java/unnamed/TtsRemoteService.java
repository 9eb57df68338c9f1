/*
 * A single-instance SoundService, registered with the router to run in the "blmRemoteTTSService"
 * process, that wraps a TtsManager2. The manager is created only after privacy consent: at app
 * create when the stored flag is set, or later in onAgreePrivacy. Speech calls made before the
 * manager finishes initializing are deferred through its init callback. Calls made before it
 * exists are dropped or answered with code -1.
 */
package unnamed;

import android.os.Bundle;

import com.valdevia.remote.MultiProcessTTSService;
import com.valdevia.router.interfaces.annotation.RouterService;

import org.json.JSONException;
import org.json.JSONObject;

@RouterService(interfaces = {SoundService.class, AppLifecycleService.class}, singleton = true, priority = 2200,
        process = "blmRemoteTTSService",
        processServieClass = MultiProcessTTSService.class
)
public class TtsRemoteService extends AppServiceBase implements SoundService {

    public TtsManager2 ttsManager;

    @Override
    public void onAgreePrivacy() {
        super.onAgreePrivacy();
        // initTts reuses an existing manager, so a call both here and in onAppCreate still creates
        // only one.
        initTts();
    }

    @Override
    public void onAppCreate(AppContext appContext) {
        super.onAppCreate(appContext);
        AppSettings settings = ServiceLocator.getService(AppSettings.class);
        // Without a stored consent value, no engine is created at startup.
        Boolean isAgreePrivacy = settings.getBoolean("isAgreePrivacy", false);
        if (isAgreePrivacy) {
            initTts();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "create");
            jsonObject.put("process", "tts");
        } catch (JSONException e) {
        }
        // Reports this process's creation to the analytics logger.
        ServiceLocator.getService(AnalyticsLogger.class).log("blmRouter", jsonObject.toString());
    }


    public final void initTts() {
        if (ttsManager == null) {
            ttsManager = new TtsManager2(mAppContext);
        }
        // Clears the init callback when initialization is requested.
        ttsManager.setInitCallback(null);
    }

    @Override
    public boolean isPlaying() {
        if (ttsManager != null) {
            return ttsManager.isPlaying();
        }
        return false;
    }

    @Override
    public void speak(String content) {
        if (ttsManager == null) {
            return;
        }
        if(ttsManager.isInitialized()){
            ttsManager.speak(content);
            return;
        }
        // The text is spoken once initialization reports back, whatever isInitSuccess says.
        ttsManager.setInitCallback((isInitSuccess, code, message)->{
            ttsManager.speak(content);
        });
    }

    @Override
    public void getSpeakStatus(String content, ResultCallback3 callback) {
        Bundle resultBundle = new Bundle();
        if (ttsManager == null) {
            // -1 tells the caller that no engine has been created yet.
            resultBundle.putInt("code", -1);
            callback.onResult(resultBundle);
            return;
        }
        if(ttsManager.isInitialized()){
            // The code is the manager's own result for this utterance.
            resultBundle.putInt("code", ttsManager.speakForResult(content));
            callback.onResult(resultBundle);
            return;
        }
        ttsManager.setInitCallback((isInitSuccess, code, message)->{
            resultBundle.putInt("code", ttsManager.speakForResult(content));
            callback.onResult(resultBundle);
        });
    }

    @Override
    public void clear() {
        if (ttsManager != null) {
            ttsManager.clearTts();
        }
    }

    @Override
    public void registerPlayListener(ResultCallback3 callback) {
        // Each play event is forwarded as a Bundle holding the sound and its playState.
        ttsManager.addTtsListener((sound,playState)->{
            Bundle resultBundle = new Bundle();
            resultBundle.putString("sound",sound);
            resultBundle.putInt("playState",playState);
            callback.onResult(resultBundle);
        });
    }
}
