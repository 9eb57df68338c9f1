/*
 * Second stage of an UpdateTask: calls updateInfo on the ApiClient for the task's group id, with
 * UpdateReplyCallback answering the caller and errors going to reportFailure.
 */
package unnamed;

public class UpdateReadyCallback implements ImOperation {
    public final UpdateTask task;

    public UpdateReadyCallback(UpdateTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient client) {
        client.updateInfo(this.task.groupId, new UpdateReplyCallback(this));
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(this.task.remoteService, this.task.callback, error);
    }
}
