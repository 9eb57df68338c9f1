package unnamed;

/**
 * Receives the details of a failed request (ResultCallback2.onFailure). The security SDK's audio
 * session callback is one.
 */
public interface FailureResult {

    /** The security SDK's audio session: started and stopped with its id. */
    void onAudioStart(String sessionId);

    void onAudioStop(String sessionId);

    /** The message bus's text event: the session stopped. */
    default void onText(String sessionId) {
        onAudioStop(sessionId);
    }

    /** The message bus's label event: the session started. */
    default void onLabel(String sessionId) {
        onAudioStart(sessionId);
    }
}
