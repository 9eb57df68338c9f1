/*
 * Last stage of a text send: on success it returns code 0 with the conversation as JSON under
 * result, errors go to reportFailure, and progress is ignored.
 */
package unnamed;

import android.os.Bundle;

public class TextSendListener implements ImResultHandler {
    public final TextSendCallback callback;

    public TextSendListener(TextSendCallback callback) {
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
        // Unlike the image and bytes listeners, a null task callback here turns success into a
        // silent no-op.
        if (callback.task.callback != null) {
            Bundle data = new Bundle();
            data.putInt("code", 0);
            data.putString("result", result.toJson().toString());
            callback.task.callback.onResult(data);
        }
    }

}
