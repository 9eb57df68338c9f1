package unnamed;

/**
 * The record process's trace recorder. Created when the record process starts, it starts CRO
 * through CloudSdkBridge with the process's AppContext.
 */
public class CroServiceImpl extends AppServiceBase implements StartupModule {
    @Override
    public void onAppCreate(AppContext context) {
        super.onAppCreate(context);
        CloudSdkBridge.init(context);
    }

    @Override
    public void recordTrace(String message) {
        Logs.info("trace: %s", message);
    }

    @Override
    public void recordRemoteAction(String action) {
        Logs.info("remote action: %s", action);
    }

    /** The security SDK's context is set up: CRO already started with the process. */
    @Override
    public void init() {
    }
}
