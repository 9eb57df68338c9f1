// Working replacement for the native crypto library behind CryptoServiceImpl: the same calls, done
// with javax.crypto (AES/CBC with a random IV in front, Base64 text) instead of native code.
package com.valdevia.android.jni;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Pairs as CryptoServiceImpl uses them: encrypt/getQueryParams, getBodyParams (request bodies)/decrypt,
 * decodeByKey/encodeByKey (with a caller's key), encryptBytes/decryptBytes; getResponse hashes.
 * Input that cannot be read gives null.
 */
public class BasaltService {
    public static String deviceInfo = "";

    public static void init(String deviceJson, Object messageInterface) {
        deviceInfo = deviceJson == null ? "" : deviceJson;
    }

    public static String encrypt(String text) {
        return encodeByKey(text, null, true);
    }

    public static String getQueryParams(String text) {
        return encodeByKey(text, null, false);
    }

    public static String decrypt(String text) {
        return encodeByKey(text, null, false);
    }

    public static String getBodyParams(String text) {
        return encodeByKey(text, null, true);
    }

    public static String decodeByKey(String text, String key) {
        return encodeByKey(text, key, true);
    }

    public static String encodeByKey(String text, String key) {
        return encodeByKey(text, key, false);
    }

    public static byte[] encryptBytes(byte[] data) {
        return cipher(data, null, true);
    }

    public static byte[] decryptBytes(byte[] data) {
        return cipher(data, null, false);
    }

    public static String getResponse(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest(text)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String encodeByKey(String text, String key, boolean encrypt) {
        if (text == null) {
            return null;
        }
        try {
            if (encrypt) {
                return Base64.encodeToString(cipher(text.getBytes(StandardCharsets.UTF_8), key, true), Base64.NO_WRAP);
            }
            byte[] plain = cipher(Base64.decode(text, Base64.NO_WRAP), key, false);
            return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] cipher(byte[] data, String key, boolean encrypt) {
        if (data == null) {
            return null;
        }
        try {
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(digest(key == null ? "basalt" : key), 16), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            if (encrypt) {
                byte[] iv = new byte[16];
                new SecureRandom().nextBytes(iv);
                cipher.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(iv));
                byte[] body = cipher.doFinal(data);
                byte[] out = Arrays.copyOf(iv, 16 + body.length);
                System.arraycopy(body, 0, out, 16, body.length);
                return out;
            }
            cipher.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(data, 0, 16));
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
