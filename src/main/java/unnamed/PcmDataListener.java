package unnamed;

/**
 * The recognizer's PCM listener: the message bus's text events stop (text) and start (label)
 * its session.
 */
public interface PcmDataListener extends AudioLifecycleListener {

    default void onText(String sessionId) {
        onAudioStop(sessionId);
    }

    default void onLabel(String sessionId) {
        onAudioStart(sessionId);
    }
}
