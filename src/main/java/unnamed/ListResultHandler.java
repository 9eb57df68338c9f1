/*
 * Packs a conversation-list reply for the caller. ConversationListJson renders the list into the
 * "result" string, the hasMore flag is copied as a boolean, and code 0 marks success. Failures go
 * to reportFailure.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public class ListResultHandler implements ImListResultHandler {

    public final ListOp op;

    public ListResultHandler(ListOp op) {
        this.op = op;
    }

    @Override
    public void onSuccess(ArrayList<ConversationInfo> arrayList, boolean hasMore) {
        String json = ConversationListJson.toJson(arrayList).toString();
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        bundle.putString("result", json);
        bundle.putBoolean("hasMore", hasMore);
        this.op.task.callback.onResult(bundle);
    }

    @Override
    public void onFailure(ApiError e) {
        ImRemoteService.reportFailure(this.op.task.imRemoteService, this.op.task.callback, e);
    }
}
