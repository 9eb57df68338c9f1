/*
 * RSA-encrypts data with a Base64 X.509 public key using PKCS#1 v1.5 padding, one block at a time,
 * and offers Base64 and String wrappers. Each level returns null instead of throwing on failure.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {
    public static String rsaEncrypt(String str, String publicKey) {
        String encryptedStr;
        try {
            // getBytes uses the platform default charset.
            encryptedStr = rsaEncryptToBase64(str.getBytes(), publicKey);
        } catch (Exception e) {
            encryptedStr = null;
        }
        return encryptedStr;
    }

    public static String rsaEncryptToBase64(byte[] bytes, String publicKey) {
        String encryptedStr;
        try {
            // If rsaEncryptBytes returns null, encodeToString throws and the exception is caught
            // here, so the result is null too.
            encryptedStr = Base64.encodeToString(rsaEncryptBytes(bytes, publicKey), Base64.NO_WRAP);
        } catch (Exception e) {
            encryptedStr = null;
        }
        return encryptedStr;
    }

    public static byte[] rsaEncryptBytes(byte[] bytes, String publicKey) {
        byte[] encryptedBytes = null;
        Cipher cipher;
        try {
            byte[] publicKeyByte = Base64.decode(publicKey, Base64.NO_WRAP);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyByte);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKeyRSA = keyFactory.generatePublic(x509EncodedKeySpec);
            cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKeyRSA);

            int i = 0;
            int blockIndex = 0;
            int len = bytes.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // 117 bytes is the PKCS#1 v1.5 plaintext limit for a 1024-bit key (128 bytes minus 11
            // bytes of padding), so a smaller key makes doFinal fail.
            int maxEncryptBlock = 117;
            while (len - i > 0) {
                byte[] encodedBlock;
                if (len - i > maxEncryptBlock) {
                    encodedBlock = cipher.doFinal(bytes, i, maxEncryptBlock);
                } else {
                    encodedBlock = cipher.doFinal(bytes, i, len - i);
                }
                out.write(encodedBlock, 0, encodedBlock.length);
                blockIndex++;
                // Each block is encrypted separately and the outputs are joined: 300 bytes become
                // blocks of 117, 117 and 66, which give three key-sized ciphertexts.
                i = blockIndex * maxEncryptBlock;
            }
            encryptedBytes = out.toByteArray();
            out.close();
        } catch (Exception e) {
        }
        return encryptedBytes;
    }
}
