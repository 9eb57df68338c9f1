/*
 * Adapts the group-update listener to a BundleResultCallback. A failure becomes an ApiError with
 * code -5, and success delivers a fresh ApiClient; each outcome is also logged.
 */
package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMGroupUpdateListener;

public class GroupUpdateProxy extends AIMGroupUpdateListener {

    public BundleResultCallback callback;

    public GroupUpdateProxy(BundleResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnFailure(AIMError aimError) {
        // A null error still yields a message, with empty detail text, so the callback always
        // receives an ApiError.
        String msg = (aimError == null) ? "" : aimError.toString();
        callback.onError(new ApiError(-5, "update group server error:" + msg));
        Log2.error("AIMGroupUpdateListenerProxy", msg);
    }

    @Override
    public void OnSuccess() {
        callback.onSuccess(new ApiClient());
        Log2.info("AIMGroupUpdateListenerProxy", "OnSuccess");
    }
}
