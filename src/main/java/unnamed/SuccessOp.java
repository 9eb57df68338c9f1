/*
 * Calls executeVoid on the supplied ApiClient without using any task data. SuccessOnlyHandler
 * turns the result into the callback Bundle, and errors go to reportFailure.
 */
package unnamed;

public class SuccessOp implements ImOperation {

    public final SuccessTask task;

    public SuccessOp(SuccessTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.executeVoid(new SuccessOnlyHandler(this));
    }

    @Override
    public void onError(ApiError apiError) {
        ImRemoteService.reportFailure(this.task.imRemoteService, this.task.callback, apiError);
    }
}
