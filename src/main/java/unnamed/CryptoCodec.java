/*
 * Declares paired string and byte-array transforms with inverse-named counterparts, plus keyed
 * string variants and a hashText method.
 */
package unnamed;

public interface CryptoCodec {
    String encodeText(String text);
    String decodeText(String text);

    byte[] encryptBytes(byte[] data);
    byte[] decodeBytes(byte[] encryptedData);

    String encryptWithKey(String text, String key);
    String decryptWithKey(String text, String key);

    String encrypt(String text);
    String decryptText(String text);

    String hashText(String text);
}
