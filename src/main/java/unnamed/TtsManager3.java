/*
 * Holds JavaScript callbacks that wait on sound playback and fires each one once when the sound
 * service reports a result. The constructor registers playerCallback with SoundService. Each
 * result whose sound key is found in callbacks goes through notifyPlayResult, which removes and
 * invokes the callback, forwards some results to the navigation service and reports an analytics
 * event. registerCallback fills callbacks and pendingSoundNames under the same keys.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.sctx.service.SCTXServiceManager;
import com.amap.sctx.service.interfaces.IAMapNaviService;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsManager3 {
   public final HashMap<String, JsFunctionCallback> callbacks = new HashMap<>();
   /**
    * Gets an entry only when a non-empty sound name was given, and is read only for playState
    * 30001.
    */
   public final HashMap<String, String> pendingSoundNames = new HashMap<>();
   public final ResultCallback3 playerCallback = new ResultCallback3() {
      @Override
      public void onResult(Bundle data) {
         String sound = data.getString("sound");
         if (TtsManager3.this.callbacks.containsKey(sound)) {
            int playState = data.getInt("playState");
            TtsManager3.this.notifyPlayResult(sound, playState);
         }
      }

      @Override
      public boolean isRetainable() {
         return true;
      }

      @Override
      public void onDisconnected() {
         TtsManager3.onPlayerReady();

         // Finish every pending request, then register again
         for (String sound : new HashSet<>(TtsManager3.this.callbacks.keySet())) {
            TtsManager3.this.notifyPlayResult(sound, 30001);
         }

         // Registers the listener again after the disconnect, so that later play results are still
         // delivered.
         ServiceLocator.get(SoundService.class).registerPlayListener(TtsManager3.this.playerCallback);
      }
   };

   public TtsManager3() {
      ServiceLocator.get(SoundService.class).registerPlayListener(this.playerCallback);
   }

   public static void onPlayerReady() {
      killTtsProcess();
   }

   public static void killTtsProcess() {
      JSONObject params = new JSONObject();

      try {
         params.put("action", "kill");
         params.put("process", "tts");
      } catch (JSONException e) {
      }

      ServiceLocator.get(AnalyticsService.class).send("blmRouter", params.toString());
   }

   public void registerCallback(String sound, String playId, JsFunctionCallback callback) {
      this.callbacks.put(playId, callback);
      if (!TextUtils.isEmpty(sound)) {
         this.pendingSoundNames.put(playId, sound);
      }

   }

   public final void notifyPlayResult(String sound, int playState) {
      // Removing the entry means a second result for the same key finds null, so the callback
      // fires at most once.
      JsFunctionCallback callback = this.callbacks.remove(sound);
      if (callback != null) {
         callback.callback(sound);
      }

      // Only this state forwards to the navigation service and removes the stored sound name.
      // Under any other state the name stays in pendingSoundNames.
      if (30001 == playState) {
         String soundName = this.pendingSoundNames.remove(sound);
         if (!TextUtils.isEmpty(soundName)) {
            SCTXServiceManager.getService(IAMapNaviService.class).onNaviSoundPlayResult(true, sound, "", soundName);
         }
      }

      Map<String, String> params = new HashMap<>();
      params.put("action", "callback");
      params.put("value", sound);
      // Records whether a waiting callback was found, for example "false" for a duplicate result.
      params.put("isCall", String.valueOf(callback != null));
      ServiceLocator.get(AnalyticsService.class).report("playTTS", params);
   }

   public static TtsManager3 getInstance() {
      return TtsManager3.Holder.get();
   }

   /**
    * INSTANCE is built when Holder is first initialized, on the first getInstance() call. JVM
    * class initialization runs that once, even when several threads call it.
    */
   public static class Holder {
      public static final TtsManager3 INSTANCE = new TtsManager3();

      public static TtsManager3 get() {
         return INSTANCE;
      }
   }
}
