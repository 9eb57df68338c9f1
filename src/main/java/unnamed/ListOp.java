/*
 * Requests a page of conversations from the ApiClient, passing the task's timestamp and count
 * through unchanged. ListResultHandler turns the reply into a Bundle, and errors go to
 * reportFailure.
 */
package unnamed;

public class ListOp implements ImOperation {

    public final ListTask task;

    public ListOp(ListTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.getConversationList(this.task.timestamp, this.task.count, new ListResultHandler(this));
    }

    @Override
    public void onError(ApiError apiError) {
        ImRemoteService.reportFailure(this.task.imRemoteService, this.task.callback, apiError);
    }
}
