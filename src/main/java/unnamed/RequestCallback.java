/*
 * Adapts a network response callback to a ResultListener2 tied to requestKey in a RequestManager.
 * Success and error end in the same steps: the listener gets the status code with 1 for success or
 * -1 for failure, the manager's requests entry for the key is removed, and the listener is
 * dropped, so it is notified at most once. The manager is held weakly; if it has been collected,
 * the listener is not called but is still cleared. Errors are also sent to analytics and the event
 * log.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestCallback implements ResponseCallback<ByteArrayResultTask> {
    public ResultListener2 callback;
    public final WeakReference<RequestManager> requestManagerRef;
    public final String requestKey;

    public RequestCallback(long timestamp, RequestManager requestManager, @NonNull String requestKey) {
        this.requestManagerRef = new WeakReference<>(requestManager);
        this.requestKey = requestKey;
    }

    public void setCallback(ResultListener2 listener) {
        this.callback = listener;
    }

    @Override
    public void onError(BaseRequest2 request, HttpError httpError) {
        if (request == null) {
            return;
        }
        // A missing error object is reported as code -1.
        int code = httpError == null ? -1 : httpError.code;
        // The status code comes from the request's recorded response code, not from the error.
        int statusCode = request.urlState.responseCode;
        finishWithCode(statusCode, code);
        String url = request.getUrl();
        // Failures of the log upload endpoint itself are not reported, to avoid recursion
        if (!TextUtils.isEmpty(url) && !url.contains("/api/v1/common/log/")) {
            JSONObject json = new JSONObject();
            try {
                json.put("url", url);
                json.put("code", code);
                json.put("statusCode", statusCode);
                String text = "";
                // msg is empty when there is no error; the class name for exception is filled in
                // only after this put.
                json.put("msg", httpError == null ? text : httpError.getMessage());
                if (httpError != null) {
                    text = httpError.getClass().getName();
                }
                json.put("exception", text);
                ServiceLocator.get(AnalyticsLogger.class).trackEvent("apiRequestError", json, null);
                // The code becomes a string by concatenation, so 404 is logged as "404".
                ServiceLocator.get(EventLogger.class).logEvent("apiError", "apiError", "" + code, json.toString());
            } catch (JSONException e) {
                ErrorReporter2.report(e);
            }
        }
    }

    public void completeWithBytes(byte[] bytes, int statusCode) {
        RequestManager requestManager = this.requestManagerRef.get();
        if (requestManager != null) {
            ResultListener2 listener = this.callback;
            if (listener != null) {
                listener.onResult(statusCode, 1);
            }
            requestManager.requests.remove(this.requestKey);
        }
        this.callback = null;
    }

    public final void finishWithCode(int statusCode, int code) {
        RequestManager requestManager = this.requestManagerRef.get();
        if (requestManager != null) {
            ResultListener2 listener = this.callback;
            if (listener != null) {
                listener.onResult(statusCode, -1);
            }
            requestManager.requests.remove(this.requestKey);
        }
        this.callback = null;
    }

    @Override
    public void onSuccess(ByteArrayResultTask byteArrayResultTask) {
        // A null task is ignored: the listener is neither called nor cleared and the manager keeps
        // its entry.
        if (byteArrayResultTask != null) {
            completeWithBytes(byteArrayResultTask.readBodyBytes(), byteArrayResultTask.getStatusCode());
        }
    }
}
