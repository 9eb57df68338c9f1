/*
 * Second stage of a ServiceTask: asks the ApiClient to start the named service and lets
 * ServiceReplyCallback answer the caller. Operation errors go to reportFailure.
 */
package unnamed;

public class ServiceReadyCallback implements ImOperation {
    public final ServiceTask task;

    public ServiceReadyCallback(ServiceTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient client) {
        client.startService(this.task.serviceName, new ServiceReplyCallback(this));
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(this.task.remoteService, this.task.callback, error);
    }
}
