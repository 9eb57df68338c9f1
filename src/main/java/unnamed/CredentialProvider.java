package unnamed;

/**
 * What the TTS engine asks of the app to get its credentials: device id, SDK version, key,
 * encryption and the credential request.
 */
public interface CredentialProvider {

    String encrypt(String token);

    String decrypt(String text);

    String getVersion();

    String getDeviceId();

    String getTtsKey();

    void requestCredentials(CredentialCallback callback);
}
