package unnamed;

/**
 * The record process's trace recorder.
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
}
