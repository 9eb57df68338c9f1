package unnamed;

import com.valdevia.remote.MultiProcessRecordService;

/**
 * Generated registrar: registers annotated services of the record area.
 */
public class RecordServiceRegistry {

    public static void register() {
        ComponentManager.register(AudioLogger2.class, "RemoteRecordService", "blmRemoteRecordService",
                MultiProcessRecordService.class, RemoteRecordService.class, 2600, true, false);

        ComponentManager.register(AppLifecycleService.class, "RemoteRecordService", "blmRemoteRecordService",
                MultiProcessRecordService.class, RemoteRecordService.class, 2600, true, false);
    }
}
