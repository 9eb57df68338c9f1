package unnamed;

/**
 * Told once when a TTS engine's init ends: success, the engine's code and message.
 */
public interface InitCallback {

    void onInitResult(boolean success, int code, String message);
}
