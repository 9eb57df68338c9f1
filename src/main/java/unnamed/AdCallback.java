package unnamed;

/**
 * The splash's go-ahead: the app starts, after the ad of the given channel (0 none).
 */
public interface AdCallback {
    void handleStart(int adChannel);
}
