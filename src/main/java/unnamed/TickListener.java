package unnamed;

/**
 * Told by a condition task that its state changed; the scheduler then re-checks all tasks.
 */
public interface TickListener {
    void onStateChanged();
}
