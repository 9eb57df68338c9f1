package unnamed;

import com.valdevia.remote.MultiProcessTTSService;

/**
 * Generated registrar: registers annotated services of the tts area.
 */
public class ComponentRegistrar16 {

    public static void registerComponents() {
        ComponentManager.register(SoundService.class, "TtsRemoteService", "blmRemoteTTSService",
                MultiProcessTTSService.class, TtsRemoteService.class, 2200, true, false);

        ComponentManager.register(AppLifecycleService.class, "TtsRemoteService", "blmRemoteTTSService",
                MultiProcessTTSService.class, TtsRemoteService.class, 2200, true, false);
    }
}
