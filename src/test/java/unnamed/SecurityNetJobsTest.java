package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The security bridge and files through the started program's NetworkClient, against a local
 * server: signed JSON uploads, model fetch, downloads checked by MD5.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityNetJobsTest {
    private MockWebServer server;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        String domain = server.url("/").toString().replaceAll("/$", "");
        JSONObject routes = new JSONObject();
        for (String api : new String[] {"SAFETY_EVENT_UPLOAD_SDKINFO", "SAFETY_ASR_ADD_SEGMENT",
                "SAFETY_DATA_UPLOAD_SDKINFO", "SAFETY_GET_MODEL"}) {
            routes.put(api, new JSONObject().put("domain", domain).put("path", "/" + api));
        }
        ApiRequestConfigCache.getInstance().updateConfigs(routes.toString());
        AppContext.getInstance().getConfig().put("userAdCode", "440305");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(results.toString(), count, results.size());
    }

    private static SecurityRecord record(String type) {
        SecurityRecord r = new SecurityRecord();
        r.uploadType = type;
        r.orderId = "o1";
        r.eventId = "e1";
        r.timestamp = 42;
        r.content = "hello";
        r.endpointType = 1;
        return r;
    }

    private static JSONObject body(RecordedRequest request) throws Exception {
        return new JSONObject(request.getBody().readUtf8());
    }

    @Test
    public void eventAndAsrGoOutAsSignedJson() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        server.enqueue(new MockResponse().setBody("{\"code\":2}"));
        SecurityCallback callback = (code, response) -> results.add(code + response);
        SecurityBridge.dispatchSecurityResult(AppContext.getInstance(), record("EVENT"), callback);
        await(1);
        RecordedRequest event = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", event.getMethod());
        assertTrue(event.getPath().startsWith("/SAFETY_EVENT_UPLOAD_SDKINFO"));
        assertFalse(event.getHeader("_yy_sign").isEmpty());
        JSONObject sent = body(event);
        assertEquals("o1", sent.getString("orderId"));
        assertEquals("e1", sent.getString("eventId"));
        assertEquals("200{\"code\":1}", results.get(0));

        SecurityBridge.dispatchSecurityResult(AppContext.getInstance(), record("ASR"), callback);
        await(2);
        JSONObject asr = body(server.takeRequest(5, TimeUnit.SECONDS));
        assertEquals("440300", asr.getString("adcode"));
        assertEquals("hello", asr.getString("content"));
        assertEquals("200{\"code\":2}", results.get(1));
    }

    @Test
    public void dataIsEncryptedWithThePublicKey() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair keys = gen.generateKeyPair();
        AppContext.getInstance().getConfig().put("securityPublicKey",
                Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
        File file = File.createTempFile("attachment", ".bin");
        byte[] data = new byte[300];
        data[299] = 9;
        Files.write(file.toPath(), data);
        server.enqueue(new MockResponse().setBody("ok"));
        SecurityRecord r = record("DATA");
        r.attachmentPath = file.getAbsolutePath();
        SecurityBridge.dispatchSecurityResult(AppContext.getInstance(), r, (code, res) -> results.add(code));
        await(1);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().contains("orderId=o1&"));
        byte[] sent = request.getBody().readByteArray();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        for (int i = 0; i < sent.length; i += 128) {
            plain.write(cipher.doFinal(sent, i, 128));
        }
        assertArrayEquals(data, plain.toByteArray());

        r.attachmentPath = file.getAbsolutePath() + ".missing";
        SecurityBridge.dispatchSecurityResult(AppContext.getInstance(), r, (code, res) -> results.add(res));
        await(2);
        assertEquals("result.file exists false", results.get(1));
    }

    @Test
    public void modelFetchSendsTheDeviceAndArea() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"model\":1}"));
        SecurityBridge.fetchModel(AppContext.getInstance(), "v1", "m5", "2.0", (code, res) -> results.add(res));
        await(1);
        JSONObject sent = body(server.takeRequest(5, TimeUnit.SECONDS));
        assertEquals("AED", sent.getString("sdkCode"));
        assertEquals("440305", sent.getString("originalAdCode"));
        assertEquals("440300", sent.getString("adcode"));
        assertEquals("v1", sent.getString("configVersion"));
        assertEquals("{\"model\":1}", results.get(0));
    }

    @Test
    public void adcodeNormalization() {
        assertEquals("440300", SecurityBridge.normalizeAdcode("440305"));
        assertEquals("110100", SecurityBridge.normalizeAdcode("110105"));
        assertEquals("429004", SecurityBridge.normalizeAdcode("429004"));
        assertEquals("900000.0", SecurityBridge.normalizeAdcode("900000"));
        assertNull(SecurityBridge.normalizeAdcode("x"));
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void configAndModeAreDownloadedAndChecked() throws Exception {
        SecurityFileManager files = SecurityFileManager.getInstance();
        FileUtils3.deleteRecursively(files.getSecurityDirPath());
        files.ensureSecurityDir();
        SecurityFileManager.ContentCallback callback = new SecurityFileManager.ContentCallback() {
            @Override
            public void onError(String message) {
                results.add("error " + message);
            }

            @Override
            public void onSuccess(String result) {
                results.add(result);
            }
        };
        byte[] config = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
        server.enqueue(new MockResponse().setBody(new Buffer().write(config)));
        server.enqueue(new MockResponse().setBody(new Buffer().write(config)));
        files.getConfig(server.url("/config").toString(), "0000", callback);
        await(1);
        assertEquals("error md5 not matched!", results.get(0));
        assertFalse(files.getConfigFile().exists());
        files.getConfig(server.url("/config").toString(), md5(config), callback);
        await(2);
        assertEquals("{\"a\":1}", results.get(1));

        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("model.bin"));
            out.write(new byte[] {1, 2, 3});
        }
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip.toByteArray())));
        files.getMode(server.url("/mode").toString(), md5(zip.toByteArray()), callback);
        await(3);
        assertEquals(files.getModeDirPath(), results.get(2));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(files.getModeDirPath(), "model.bin").toPath()));
    }
}
