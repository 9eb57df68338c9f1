package unnamed;

/**
 * The record process's trace recorder; when the security SDK sets up its context (init), it
 * starts CRO through CloudSdkBridge with the process's AppContext.
 */
public class CroServiceImpl extends AppServiceBase implements StartupModule {
    @Override
    public void recordTrace(String message) {
        Logs.info("trace: %s", message);
    }

    @Override
    public void recordRemoteAction(String action) {
        Logs.info("remote action: %s", action);
    }

    @Override
    public void init() {
        CloudSdkBridge.init(mAppContext);
    }
}
