package unnamed;

/**
 * Receives the TTS credentials (the data string), or null when they could not be fetched.
 */
public interface CredentialCallback {

    void onResult(String data);
}
