package unnamed;

/**
 * RSA encryption of upload data with a Base64 X.509 public key, block by block: RsaUtil's.
 */
public class CryptoUtils {
    /** The encrypted bytes, or null when the key or the data cannot be used. */
    public static byte[] encrypt(byte[] data, String publicKey) {
        return RsaUtil.rsaEncryptBytes(data, publicKey);
    }
}
