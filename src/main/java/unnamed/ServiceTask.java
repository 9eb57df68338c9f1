/*
 * Holds the account id, service name and reply callback for a start-service request. Running it
 * hands a ServiceReadyCallback to AccountManager for that account, and failures go to
 * reportFailure with this task's service and callback.
 */
package unnamed;

public class ServiceTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remoteService;
    public final String accountId;
    public final String serviceName;
    public final ResultCallback3 callback;

    public ServiceTask(ImRemoteService remoteService, String accountId, String serviceName, ResultCallback3 callback) {
        this.remoteService = remoteService;
        this.accountId = accountId;
        this.serviceName = serviceName;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().runOperation(this.accountId, new ServiceReadyCallback(this));
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.remoteService, this.callback, apiError);
    }
}
