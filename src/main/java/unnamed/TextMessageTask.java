/*
 * Builds a TextMessage from a JSON request and queues it for sending as target. run reads text and
 * an optional extension and answers code -2 on bad JSON or empty text. It then hands a
 * TextSendCallback to AccountManager.runOperation, whose TextSendListener returns the outcome.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessageTask implements ImRemoteService.ActionCallback {

    public final ImRemoteService remote;
    public final ResultCallback3 callback;
    public final String target;
    public final String content;

    public TextMessageTask(
        ImRemoteService remote,
        String content,
        ResultCallback3 callback,
        String target
    ) {
        this.remote = remote;
        this.callback = callback;
        this.target = target;
        this.content = content;
    }

    @Override
    public void run() {
        String text;
        HashMap<String, String> ext;
        try {
            JSONObject object = new JSONObject(this.content);
            // A missing text key yields the empty default, so it falls into the same rejection as
            // an empty string.
            text = object.optString("text", "");
            JSONObject extObject = object.optJSONObject("extension");
            // The parsed map travels unchanged through TextSendCallback to sendTextMessage.
            ext = ExtensionParser.parseExtension(extObject);
        } catch (JSONException e) {
            Bundle data = new Bundle();
            data.putInt("code", -2);
            data.putString("error", "content parse error: " + e.getMessage());
            callback.onResult(data);
            return;
        }

        if (TextUtils.isEmpty(text)) {
            Bundle data = new Bundle();
            data.putInt("code", -2);
            data.putString("error", "text is null.");
            callback.onResult(data);
            return;
        }

        TextMessage message = new TextMessage();
        message.setText(text);
        AccountManager.getInstance()
            .runOperation(target, new TextSendCallback(this, message, ext));
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }
}
