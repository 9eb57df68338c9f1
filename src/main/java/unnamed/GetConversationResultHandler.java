/*
 * Converts the getConversation outcome into the caller's Bundle. Success gives code 0 plus the
 * ConversationInfo as a JSON string under "result", and an error goes to reportFailure. Progress
 * callbacks pass nothing to the caller.
 */
package unnamed;

import android.os.Bundle;

public class GetConversationResultHandler implements ImResultHandler {

    public final GetConversationOp op;

    public GetConversationResultHandler(GetConversationOp op) {
        this.op = op;
    }

    @Override
    public void onError(ApiError e) {
        ImRemoteService.reportFailure(this.op.task.imRemoteService, this.op.task.callback, e);
    }

    @Override
    public void onProgress(double percent) {
    }

    @Override
    public void onResult(ConversationInfo conversationInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        bundle.putString("result", conversationInfo.toJson().toString());
        this.op.task.callback.onResult(bundle);
    }
}
