/*
 * Callbacks for a task's start, its updates carrying a RecordException, its cancellation and its
 * MediaSource result.
 */
package unnamed;

public interface TaskListener {
    void onUpdate(RecordException exception);

    void onCancel();

    void onStart();

    void onResult(MediaSource source);
}
