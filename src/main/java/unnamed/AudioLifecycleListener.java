package unnamed;

/**
 * An audio session of the recognizer: start and stop with the session id, and its 8 kHz PCM
 * frames, which the message bus delivers as onAudioState.
 */
public interface AudioLifecycleListener {

    void onAudioStart(String sessionId);

    void onAudioStop(String sessionId);

    void onPcmData(short[] data, int length);

    default void onAudioState(short[] data, int length) {
        onPcmData(data, length);
    }
}
