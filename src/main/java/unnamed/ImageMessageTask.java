/*
 * Builds an ImageMessage from a JSON request and queues it for sending as target. run reads
 * localPath, mimeType, width, height, compressType and extension, and rejects bad JSON or an empty
 * localPath with code -2. It then hands an ImageSendCallback to AccountManager.runOperation, and
 * ImageSendCallback and ImageSendListener finish the send and answer on this task's callback.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMessageTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remote;
    public final ResultCallback3 callback;
    public final String target;
    public final String content;

    public ImageMessageTask(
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
        String localPath;
        String mimeType;
        int width, height, compressType;

        HashMap<String, String> ext;
        try {
            JSONObject object = new JSONObject(content);
            // Only localPath is required; the other fields keep their defaults, an empty mimeType
            // and -1 for the numbers, and are passed on unchecked.
            localPath = object.optString("localPath", "");
            mimeType = object.optString("mimeType", "");
            width = object.optInt("width", -1);
            height = object.optInt("height", -1);
            compressType = object.optInt("compressType", -1);
            JSONObject extObject = object.optJSONObject("extension");
            // The bytes and text tasks share this helper, while BizTypeTask does the same key walk
            // inline.
            ext = ExtensionParser.parseExtension(extObject);
        } catch (JSONException e) {
            Bundle data = new Bundle();
            data.putInt("code", -2);
            data.putString("error", "content parse error: " + e.getMessage());
            callback.onResult(data);
            return;
        }

        if (TextUtils.isEmpty(localPath)) {
            Bundle data = new Bundle();
            data.putInt("code", -2);
            data.putString("error", "localPath is null.");
            callback.onResult(data);
            return;
        }

        ImageMessage message = new ImageMessage();
        message.setLocalPath(localPath);
        message.setMimeType(mimeType);
        message.setWidth(width);
        message.setHeight(height);
        // The raw integer, -1 when absent, is converted by CompressTypeMapper before it reaches
        // the message.
        message.setCompressType(CompressTypeMapper.toCompressType(compressType));
        AccountManager.getInstance().runOperation(
            target, new ImageSendCallback(this, message, ext)
        );
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }
}
