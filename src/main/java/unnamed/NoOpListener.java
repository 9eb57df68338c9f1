/*
 * Implements every RequestListener2 callback as a no-op: the event callbacks do nothing,
 * createResponse and getCacheEntry return null, and shouldIntercept returns false, so the listener
 * never asks to intercept and supplies no response or cache entry.
 */
package unnamed;

public class NoOpListener implements RequestListener2 {

    @Override
    public void onStart(RequestListener2.StartEvent event) {
    }

    @Override
    public ListenerResponse createResponse(RequestListener2.ResponseEvent event) {
        return null;
    }

    @Override
    public void onFinish(RequestListener2.FinishEvent event) {
    }

    @Override
    public boolean shouldIntercept(RequestListener2.InterceptEvent event) {
        return false;
    }

    @Override
    public CacheEntry getCacheEntry(RequestListener2.CacheEvent event) {
        return null;
    }

    @Override
    public void onSuccess(RequestListener2.SuccessEvent event) {
    }

    @Override
    public void onFailure(RequestListener2.FailureEvent event) {
    }

    @Override
    public void onCancel(RequestListener2.CancelEvent event) {
    }
}
