package unnamed;

/**
 * Told when the task it waits for is over, e.g. when the remote process it waits on disconnects.
 */
public interface TaskCallback {
    default void onFinish() {
    }
}
