/*
 * Makes three ComponentManager.register calls, each pairing a component name and a service key
 * with a service class and a component interface, all under RemoteComponent.class with the same
 * trailing arguments 0, true and false.
 */
package unnamed;

import com.valdevia.remote.MultiProcessIMService;
import com.valdevia.remote.MultiProcessRecordService;
import com.valdevia.remote.MultiProcessTTSService;

/**
 * Registers the record, IM and TTS services that run in a remote process.
 */
public class RemoteComponentRegistry {
    public static void registerRemoteServices() {
        ComponentManager.register(RemoteComponent.class, "MultiProcessRecordComponent", "blmRemoteRecordService",
                MultiProcessRecordService.class, RecordComponent.class, 0, true, false);

        ComponentManager.register(RemoteComponent.class, "MultiProcessIMComponent", "blmRemoteIMService",
                MultiProcessIMService.class, IMComponent.class, 0, true, false);

        ComponentManager.register(RemoteComponent.class, "MultiProcessTTSComponent", "blmRemoteTTSService",
                MultiProcessTTSService.class, TTSComponent.class, 0, true, false);
    }
}
