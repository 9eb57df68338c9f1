/*
 * Relays an upload's progress and outcome to the UploadTask's callback, which can therefore
 * receive several Bundles. Each progress step is sent as code 1, then the server response string
 * as code 0, or an error through reportFailure. Codes 1 and 0 share the "result" key, so callers
 * must check the code before reading it.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadProgressCallback implements ProgressCallback {
    public final UploadTask task;

    public UploadProgressCallback(UploadTask task) {
        this.task = task;
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(this.task.remoteService, this.task.callback, error);
    }

    @Override
    public void onProgress(long current, long total) {
        // Progress is sent as JSON text under "result"; for example, 512 of 2048 bytes gives an
        // object with current 512 and total 2048.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("current", current);
            jsonObject.put("total", total);
        } catch (JSONException e) {
        }
        Bundle retBundle = new Bundle();
        retBundle.putInt("code", 1);
        retBundle.putString("result", jsonObject.toString());
        this.task.callback.onResult(retBundle);
    }

    @Override
    public void onSuccess(String response) {
        Bundle retBundle = new Bundle();
        retBundle.putInt("code", 0);
        retBundle.putString("result", response);
        this.task.callback.onResult(retBundle);
    }
}
