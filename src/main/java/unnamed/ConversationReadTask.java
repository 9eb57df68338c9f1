package unnamed;

import android.os.Bundle;

/**
 * Recalls a message of a conversation; answers code 0 or the error.
 */
public class ConversationReadTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remote;
    public final String cid;
    public final String mid;
    public final ResultCallback3 callback;

    public ConversationReadTask(ImRemoteService remote, String cid, String mid, ResultCallback3 callback) {
        this.remote = remote;
        this.cid = cid;
        this.mid = mid;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().execute(cid, new ImOperation() {
            @Override
            public void execute(ApiClient client) {
                client.recallMessage(mid, new ImVoidHandler() {
                    @Override
                    public void onSuccess() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("code", 0);
                        callback.onResult(bundle);
                    }

                    @Override
                    public void onError(ApiError error) {
                        onFailure(error);
                    }
                });
            }

            @Override
            public void onError(ApiError error) {
                onFailure(error);
            }
        });
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }
}
