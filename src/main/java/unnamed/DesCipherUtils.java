/*
 * Decrypts Base64-encoded DES ciphertext with a DES key that is itself given as a Base64 string.
 * decryptDes builds the key through createDesKey on every call and returns the plaintext as a
 * trimmed string.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES解密工具类
 */
public abstract class DesCipherUtils {

    public static Key createDesKey(String keyStr) throws InvalidKeyException, NoSuchAlgorithmException,
        InvalidKeySpecException {
        byte[] key = Base64.decode(keyStr, Base64.DEFAULT);
        // DESKeySpec reads the first 8 decoded bytes as the key and throws InvalidKeyException if
        // fewer than 8 are present.
        DESKeySpec desKeySpec = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        return keyFactory.generateSecret(desKeySpec);
    }

    public static String decryptDes(String cipherText, String keyStr) throws InvalidKeyException,
        NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
        NoSuchPaddingException {
        // The bare algorithm name leaves the mode and padding to the provider's defaults.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, createDesKey(keyStr));
        byte[] plainTextBytes = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
        // The bytes are decoded with the platform default charset, and leading and trailing
        // whitespace is trimmed.
        return new String(plainTextBytes, Charset.defaultCharset()).trim();
    }
}
