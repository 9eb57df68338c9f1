/*
 * Turns a JSON request into a BytesMessage and queues it for sending to the target account. run
 * parses stringData, subType and extension, rejects bad input with code -2, then hands a
 * BytesSendCallback to AccountManager.runOperation. From there BytesSendCallback and
 * BytesSendListener carry out the send and report back to this task's callback.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BytesMessageTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remote;
    public final ResultCallback3 callback;
    public final String target;
    public final String content;

    public BytesMessageTask(
        ImRemoteService remote,
        String content,
        ResultCallback3 callback,
        String target
    ) {
        this.remote = remote;
        this.target = target;
        this.callback = callback;
        this.content = content;
    }

    @Override
    public void run() {
        String stringData;
        int subType;
        HashMap<String, String> ext;

        try {
            JSONObject object = new JSONObject(content);
            stringData = object.optString("stringData", "");
            // -1 doubles as the missing marker, so an absent subType, a non-numeric one or an
            // explicit -1 all fail the check below.
            subType = object.optInt("subType", -1);
            JSONObject extObject = object.optJSONObject("extension");
            ext = ExtensionParser.parseExtension(extObject);
        } catch (JSONException e) {
            Bundle data = new Bundle();
            data.putInt("code", -2);
            data.putString("error", "content parse error: " + e.getMessage());
            callback.onResult(data);
            return;
        }

        if (TextUtils.isEmpty(stringData) || subType == -1) {
            Bundle data = new Bundle();
            data.putInt("code", -2);
            data.putString("error", "stringData is null or subType is -1.");
            callback.onResult(data);
            return;
        }

        BytesMessage message = new BytesMessage();
        // getBytes uses the platform default charset, UTF-8 on Android, so the payload holds the
        // text's encoded bytes.
        message.setData(stringData.getBytes());
        message.setSubType(subType);
        AccountManager.getInstance().runOperation(
            target, new BytesSendCallback(this, message, ext)
        );
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }
}
