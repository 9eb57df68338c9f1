/*
 * Last stage of a bytes send: a success reply reaches the originating task's callback as code 0,
 * with the conversation serialized to JSON under result, and errors go to reportFailure.
 */
package unnamed;

import android.os.Bundle;

public class BytesSendListener implements ImResultHandler {

    public final BytesSendCallback callback;

    public BytesSendListener(BytesSendCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(callback.task.remote, callback.task.callback, error);
    }

    @Override
    public void onProgress(double progress) {

    }

    @Override
    public void onResult(ConversationInfo result) {
        Bundle data = new Bundle();
        data.putInt("code", 0);
        data.putString("result", result.toJson().toString());
        callback.task.callback.onResult(data);
    }
}
