package unnamed;

/**
 * Told when a text's playback ends: 30001 played, 30002 failed or cancelled.
 */
public interface TtsListener {

    void onEvent(String text, int code);
}
