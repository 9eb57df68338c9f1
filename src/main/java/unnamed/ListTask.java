/*
 * Holds a conversation-list request and, on run, submits a ListOp to AccountManager.execute under
 * key. Only ListOp reads timestamp and count, and onFailure reports through
 * ImRemoteService.reportFailure.
 */
package unnamed;

public class ListTask implements ImRemoteService.ActionCallback {

    public final ImRemoteService imRemoteService;
    public final long timestamp;
    public final int count;
    public final ResultCallback3 callback;
    /**
     * Used only to route the execute call; ListOp does not pass it to the API.
     */
    public final String key;

    public ListTask(ImRemoteService imRemoteService, String key, long timestamp, int count, ResultCallback3 callback) {
        this.imRemoteService = imRemoteService;
        this.key = key;
        this.timestamp = timestamp;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().execute(this.key, new ListOp(this));
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.imRemoteService, this.callback, apiError);
    }
}
