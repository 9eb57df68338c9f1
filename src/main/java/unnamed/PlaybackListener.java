/*
 * Callbacks for playback progress in long or int form, for completion, and for a seek with a state
 * code.
 */
package unnamed;

public interface PlaybackListener {

    void onProgressLong(long currentPosition, long totalDuration);

    void onProgressInt(int currentPosition, int totalDuration);

    void onFinish();

    void onSeek(long targetPosition, int seekState);
}
