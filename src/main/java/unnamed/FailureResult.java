package unnamed;

/**
 * The security SDK's audio session callback: the message bus's text events stop (text) and
 * start (label) the session.
 */
public interface FailureResult {

    void onAudioStart(String sessionId);

    void onAudioStop(String sessionId);

    default void onText(String sessionId) {
        onAudioStop(sessionId);
    }

    default void onLabel(String sessionId) {
        onAudioStart(sessionId);
    }
}
