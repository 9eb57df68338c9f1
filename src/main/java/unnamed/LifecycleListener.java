package unnamed;

/**
 * Told when the security SDK's location tracking should pause and resume.
 */
public interface LifecycleListener {

    void onPause();

    void onResume();
}
