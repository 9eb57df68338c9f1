package unnamed;

/**
 * Told when the task it waits for is over, e.g. when the remote process it waits on disconnects;
 * the IM account calls it with the outcome of a login or logout.
 */
public interface TaskCallback {
    default void onFinish() {
    }

    default void onSuccess() {
    }

    default void onFailure(ApiError error) {
    }
}
