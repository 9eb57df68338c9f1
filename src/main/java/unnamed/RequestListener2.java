package unnamed;

/**
 * Hooks into each stage of a request: start, response, finish, interception, cache, success,
 * failure and cancel.
 */
public interface RequestListener2 {

    void onStart(StartEvent event);

    ListenerResponse createResponse(ResponseEvent event);

    void onFinish(FinishEvent event);

    boolean shouldIntercept(InterceptEvent event);

    CacheEntry getCacheEntry(CacheEvent event);

    void onSuccess(SuccessEvent event);

    void onFailure(FailureEvent event);

    void onCancel(CancelEvent event);

    class StartEvent {
    }

    class ResponseEvent {
    }

    class FinishEvent {
    }

    class InterceptEvent {
    }

    class CacheEvent {
    }

    class SuccessEvent {
    }

    class FailureEvent {
    }

    class CancelEvent {
    }

    /** TLS options of a request. */
    class Options {
    }
}
