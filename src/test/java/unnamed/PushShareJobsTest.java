package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.valdevia.android.jni.BasaltService;
import com.valdevia.app.MapApplication;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs of push, share, ads, the upgrade package and crypto, from the started program.
 */
@RunWith(RobolectricTestRunner.class)
public class PushShareJobsTest {

    @Test
    public void cryptoCodecRoundTripsTextAndBytes() {
        CryptoCodec codec = ServiceLocator.get(CryptoCodec.class);
        assertTrue(MapApplication.started.get("main").contains(codec));
        assertTrue(BasaltService.deviceInfo.contains("\"model\""));

        String text = "order 42: 上车点";
        assertNotEquals(text, codec.encrypt(text));
        assertEquals(text, codec.decryptText(codec.encrypt(text)));
        assertEquals(text, codec.decodeText(codec.encodeText(text)));
        assertEquals(text, codec.decryptWithKey(codec.encryptWithKey(text, "k1"), "k1"));
        assertNotEquals(text, codec.decryptWithKey(codec.encryptWithKey(text, "k1"), "k2"));
        byte[] bytes = {0, 1, 2, (byte) 255, 7};
        assertArrayEquals(bytes, codec.decodeBytes(codec.encryptBytes(bytes)));
        assertEquals(codec.hashText(text), codec.hashText(text));
        assertNull(codec.decryptText("not base64 at all!"));
    }

    @Test
    public void rsaEncryptsForTheMatchingPrivateKeyAndDesDecrypts() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            longText.append("0123456789");
        }
        byte[] encrypted = Base64.decode(RsaUtil.rsaEncrypt(longText.toString(), publicKey), Base64.NO_WRAP);
        assertEquals(3 * 128, encrypted.length);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        StringBuilder decrypted = new StringBuilder();
        for (int i = 0; i < encrypted.length; i += 128) {
            decrypted.append(new String(rsa.doFinal(encrypted, i, 128), StandardCharsets.UTF_8));
        }
        assertEquals(longText.toString(), decrypted.toString());
        assertNull(RsaUtil.rsaEncrypt("x", "not a key"));

        byte[] key = "8bytekey".getBytes(StandardCharsets.UTF_8);
        Cipher des = Cipher.getInstance("DES");
        des.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
        String cipherText = Base64.encodeToString(des.doFinal("secret".getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        assertEquals("secret", DesCipherUtils.decryptDes(cipherText, Base64.encodeToString(key, Base64.DEFAULT)));
    }
}
