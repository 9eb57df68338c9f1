package unnamed;

/**
 * A second name for LifecycleCallback.
 */
public interface ActivityLifecycleListener extends LifecycleCallback {
}
