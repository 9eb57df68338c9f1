package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.valdevia.android.jni.BasaltService;
import com.valdevia.app.MapApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdevia.share.ModuleShare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valdevia.activity.NewMapActivity;

import com.umeng.message.PushAgent;
import com.valdevia.push.core.PushMessageService;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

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
        assertEquals(text, codec.encodeText(codec.decodeText(text)));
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

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> jsResults = new ArrayList<>();
    private final JsFunctionCallback jsCallback = args -> jsResults.add(args[0]);

    private ModuleShare shareModule() {
        return new ModuleShare(() -> app);
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void shareChannelStartsTheAppOrToastsThatItIsMissing() {
        String params = "{\"shareMsg\":\"hi\",\"channel\":\"" + WXAPIFactory.PACKAGE + "\"}";
        shareModule().activateShareChannel(params);
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(com.autonavi.minimap.common.R.string.app_is_not_installed),
                ShadowToast.getTextOfLatestToast());

        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = WXAPIFactory.PACKAGE;
        resolve.activityInfo.name = "ShareEntry";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(WXAPIFactory.PACKAGE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, resolve);
        shareModule().activateShareChannel(params);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WXAPIFactory.PACKAGE, started.getPackage());
        assertEquals("hi", started.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void dingTalkShareResultReachesTheJsCallback() throws Exception {
        shareModule().launch("{\"platform\":11,\"text\":\"hi\"}", jsCallback);
        assertEquals(-1, new JSONObject((String) jsResults.remove(0)).getInt("code"));

        install(DDShareApiFactory.PACKAGE);
        shareModule().launch("{\"platform\":11,\"text\":\"hi\"}", jsCallback);
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(DDShareApiFactory.PACKAGE, request.getPackage());
        assertEquals("hi", request.getStringExtra(DDShareApiFactory.EXTRA_TEXT));
        assertTrue(jsResults.isEmpty());

        answer(".ddshare.DDShareActivity", new Intent().putExtra(DDShareApiFactory.EXTRA_ERR_CODE, -2));
        assertTrue(jsResults.isEmpty());
        shareModule().launch("{\"platform\":11,\"text\":\"hi\"}", jsCallback);
        Activity entry = answer(".ddshare.DDShareActivity", new Intent()
                .putExtra(DDShareApiFactory.EXTRA_ERR_CODE, 0).putExtra(DDShareApiFactory.EXTRA_ERR_STR, "ok"));
        assertTrue(entry.isFinishing());
        JSONObject result = new JSONObject((String) jsResults.remove(0));
        assertEquals(11, result.getInt("platform"));
        assertEquals(0, result.getInt("code"));
        assertEquals("ok", result.getString("msg"));

        shareModule().launch("{\"platform\":11,\"text\":\"again\"}", jsCallback);
        answer(".ddshare.DDShareActivity", new Intent().putExtra(DDShareApiFactory.EXTRA_ERR_CODE, 3));
        assertEquals(-1, new JSONObject((String) jsResults.remove(0)).getInt("code"));
    }

    /**
     * Plays the other app answering: it starts the entry activity under the app's package with the
     * answer, as Android would start it from the manifest's declaration.
     */
    private Activity answer(String entry, Intent answer) throws Exception {
        answer.setClassName(app.getPackageName(), app.getPackageName() + entry);
        ResolveInfo declared = app.getPackageManager().resolveActivity(answer, 0);
        return Robolectric.buildActivity(Class.forName(declared.activityInfo.name).asSubclass(Activity.class), answer)
                .setup().get();
    }

    @Test
    public void openUriAndMiniProgramGoThroughWeChat() throws Exception {
        shareModule().openURI("https://example.org/a");
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/a"), view.getData());
        // no WeChat and no callback: nothing to answer, nothing thrown
        shareModule().wechatMiniProgram("{\"userName\":\"gh_1\"}", null);

        install(WXAPIFactory.PACKAGE);
        shareModule().wechatMiniProgram("{\"userName\":\"gh_1\",\"path\":\"pages/a\"}", jsCallback);
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(WXAPIFactory.PACKAGE, request.getPackage());
        Activity entry = answer(".wxapi.WXEntryActivity", new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0)
                .putExtra(WXAPIFactory.EXTRA_EXT_MSG, "from mini program")
                .putExtra(WXAPIFactory.EXTRA_TRANSACTION, request.getStringExtra(WXAPIFactory.EXTRA_TRANSACTION)));
        assertTrue(entry.isFinishing());
        JSONObject result = new JSONObject((String) jsResults.remove(0));
        assertEquals(0, result.getInt("errCode"));
        assertEquals("from mini program", result.getString("extMsg"));
    }

    /** A made-up APK: one entry, the comment, and when channel is set an APK signing block before the central directory. */
    private File madeUpApk(String comment, String channel) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
            out.setComment(comment);
        }
        byte[] bytes = zip.toByteArray();
        if (channel != null) {
            ByteBuffer zipBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            int eocd = bytes.length - 22 - comment.getBytes(StandardCharsets.UTF_8).length;
            int centralDir = zipBuffer.getInt(eocd + 16);
            byte[] value = channel.getBytes(StandardCharsets.UTF_8);
            ByteBuffer block = ByteBuffer.allocate(8 + 12 + value.length + 24).order(ByteOrder.LITTLE_ENDIAN);
            long size = 12 + value.length + 24;
            block.putLong(size).putLong(4 + value.length).putInt(ChannelReader.CHANNEL_BLOCK_ID).put(value)
                    .putLong(size).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
            ByteBuffer apk = ByteBuffer.allocate(bytes.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
            apk.put(bytes, 0, centralDir).put(block.array()).put(bytes, centralDir, bytes.length - centralDir);
            apk.putInt(eocd + block.capacity() + 16, centralDir + block.capacity());
            bytes = apk.array();
        }
        File file = File.createTempFile("made-up", ".apk");
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void apkChannelIsReadFromTheSigningBlockElseTheComment() throws Exception {
        app.getApplicationInfo().sourceDir = madeUpApk("", "huawei").getAbsolutePath();
        ChannelUtils.cachedChannel = null;
        assertEquals("huawei", ChannelUtils.getChannel(app));

        app.getApplicationInfo().sourceDir = madeUpApk("xiaomi", null).getAbsolutePath();
        ChannelUtils.cachedChannel = null;
        assertEquals("xiaomi", ChannelUtils.getChannel(app));
        assertEquals("xiaomi", ChannelUtils.getChannel(null));
    }

    private static final String NOTIFICATION_MESSAGE = "{\"display_type\":\"notification\",\"body\":{\"title\":\"Order\","
            + "\"text\":\"New order\"},\"extra\":{\"actionUri\":\"amapuri://order?id=1\"}}";

    /** Plays the push channel: the message reaches the service Umeng starts, as Android would start it. */
    private List<Notification> push(String message) {
        if (PushAgent.getInstance(app).push(message)) {
            Robolectric.buildService(PushMessageService.class, shadowOf(app).getNextStartedService()).create()
                    .startCommand(0, 1);
        }
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushRegistersBindsTheDeviceAndShowsMessages() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        server.start();
        try {
            AppConfig config = AppContext.getInstance().getConfig();
            config.put("token", "user-token");
            ApiRequestConfigCache.getInstance().updateConfigs(new JSONObject().put("NOTIFY_USERBIND", new JSONObject()
                    .put("domain", "http://127.0.0.1:" + server.getPort()).put("path", "/ws/bind")).toString());
            MapApplication.agreePrivacy();
            ShadowLooper.idleMainLooper();
            RecordedRequest bind = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("POST", bind.getMethod());
            assertTrue(bind.getPath().startsWith("/ws/bind"));
            String deviceId = PushAgent.getInstance(app).getRegistrationId();
            assertTrue(bind.getBody().readUtf8().contains(deviceId));
            // the signed deviceId and deviceType are the body's
            String signed = "_yy_eid=" + bind.getHeader("_yy_eid") + "&deviceId=" + deviceId + "&deviceType=ANDROID@"
                    + "{\"deviceId\":\"" + deviceId + "\",\"deviceType\":\"ANDROID\",\"pushClient\":1}@"
                    + ServiceLocator.get(AppIdProvider.class).getSignKey();
            assertEquals(RequestParams.md5Hex(signed), bind.getHeader("_yy_sign"));
        } finally {
            server.shutdown();
        }

        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("100000"));
        Notification shown = push(NOTIFICATION_MESSAGE).get(0);
        assertEquals("100000", shown.getChannelId());
        assertEquals("Order", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PushManager.getMapActivityClassName(), open.getComponent().getClassName());
        assertEquals(Uri.parse("amapuri://order?id=1"), open.getData());
        assertEquals("umengPush", open.getStringExtra("owner"));

        List<Notification> all = push("{\"display_type\":\"custom\",\"body\":{\"title\":\"Note\",\"custom\":\"c1\"}}");
        assertEquals(2, all.size());
        assertTrue(all.stream().anyMatch(n -> "c1".equals(n.extras.getString(Notification.EXTRA_TEXT))));
    }

    @Test
    public void aLaterPushLeavesTheEarlierNotificationTappable() {
        MapApplication.agreePrivacy();
        ShadowLooper.idleMainLooper();
        String message = "{\"display_type\":\"notification\",\"body\":{\"title\":\"Order\",\"text\":\"New\"}}";
        Notification first = push(message).get(0);
        push(message);
        assertFalse(shadowOf(first.contentIntent).isCanceled());
    }

    @Test
    public void pushSwitchedOffShowsNothing() {
        AppContext.getInstance().getConfig().put("pushEnabled", "false");
        MapApplication.agreePrivacy();
        ShadowLooper.idleMainLooper();
        assertNull(PushAgent.getInstance(app).getRegistrationId());
        assertTrue(push(NOTIFICATION_MESSAGE).isEmpty());
    }

    @Test
    public void openingAdOfTheStoredConfigIsShownAndStartsTheAppOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        List<Integer> starts = new ArrayList<>();
        AdManager manager = new AdManager(activity, new FrameLayout(activity), starts::add, () -> { });
        manager.loadAd();
        manager.notifyStart(0);
        assertEquals(Arrays.asList(0), starts);

        // the ad's countdown waits while the app is in the background
        app.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit().putString("openAppAd",
                "{\"type\":2,\"channel\":1,\"channelId\":\"c\",\"operationId\":4,\"duration\":2,\"items\":[\"\"]}").commit();
        ActivityController<NewMapActivity> main = Robolectric.buildActivity(NewMapActivity.class).setup();
        ViewGroup screen = main.get().findViewById(android.R.id.content);
        ViewGroup container = (ViewGroup) screen.getChildAt(screen.getChildCount() - 1);
        assertEquals(1, container.getChildCount());
        main.pause().stop();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        main.start().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(screen, container.getParent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(container.getParent());
    }

    @Test
    public void openingAdIsShownOnTheMainScreenAndItsImageKeptForLaterStarts() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        server.start();
        String image = server.url("/ad.png").toString();
        app.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit().putString("openAppAd", "{\"type\":2,"
                + "\"channel\":1,\"channelId\":\"c\",\"duration\":2,\"items\":[\"" + image + "\"]}").commit();
        File kept = AdCache.fileOf(image);
        try {
            Robolectric.buildActivity(NewMapActivity.class).setup();
            waitFor(() -> kept.length() == png.size());
        } finally {
            server.shutdown();
        }
        // the next start empties the cache folder; the image stays
        File cache = ServiceLocator.get(CacheDirProvider.class).getCacheDir(null);
        File ofThisStart = new File(cache, "x");
        assertTrue(ofThisStart.createNewFile());
        ((AppLifecycleService) ServiceLocator.get(CacheDirProvider.class)).onAppCreate(AppContext.getInstance());
        waitFor(() -> !ofThisStart.exists());
        assertTrue(kept.exists());

        NewMapActivity main = Robolectric.buildActivity(NewMapActivity.class).setup().get();
        ViewGroup screen = main.findViewById(android.R.id.content);
        ViewGroup container = (ViewGroup) screen.getChildAt(screen.getChildCount() - 1);
        Bitmap shown = ((BitmapDrawable) ((ImageView) container.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(3, shown.getWidth());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(container.getParent());
    }

    @Test
    public void upgradePackageDownloadsWithProgressAndAnInvalidOneIsRefused() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("short"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[21 * 1024 * 1024])));
        server.start();
        try {
            List<JSONObject> states = new java.util.concurrent.CopyOnWriteArrayList<>();
            String small = server.url("/pkg/small.apk").toString();
            NativePackageUtil.downloadNativePackage(AppContext.getInstance(), small, json -> {
                try {
                    states.add(new JSONObject(json));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            File root = new File(app.getFilesDir(), AppContext.getInstance().getConfig().getString("sdRoot"));
            File cached = new File(root, "nativeCache/" + NativePackageUtil.getApkFileName(small));
            waitFor(() -> states.stream().anyMatch(s -> "fail".equals(s.optString("state"))) && !cached.exists());
            assertEquals("downStart", states.get(0).getString("state"));
            assertEquals(13, states.get(states.size() - 1).getInt("originErrorCode"));

            states.clear();
            String big = server.url("/pkg/big.apk").toString();
            NativePackageUtil.downloadNativePackage(AppContext.getInstance(), big, json -> {
                try {
                    states.add(new JSONObject(json));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            File cachedBig = new File(root, "nativeCache/" + NativePackageUtil.getApkFileName(big));
            waitFor(() -> states.stream().anyMatch(s -> "downloading".equals(s.optString("state"))
                    && s.optLong("currentProgress") == s.optLong("totalProgress")) && !cachedBig.exists()
                    && NativePackageUtil.getNativePackagePath(AppContext.getInstance(), big).isEmpty()
                    && "fail".equals(states.get(states.size() - 1).optString("state")));
            assertEquals(13, states.get(states.size() - 1).getInt("originErrorCode"));
            assertTrue(states.stream().noneMatch(s -> "downFinish".equals(s.optString("state"))));
            // the failed small download was not carried into nativePackage by the big one's move
            assertTrue(NativePackageUtil.getNativePackagePath(AppContext.getInstance(), small).isEmpty());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aPackageGoesToTheInstallerAsAGrantedContentUri() throws Exception {
        File apk = new File(app.getFilesDir(), "nativePackage/p.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "apk".getBytes(StandardCharsets.UTF_8));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As on a device for an app targeting N or later, a file:// Uri handed to another app throws.
        android.os.StrictMode.enableDeathOnFileUriExposure();
        try {
            FileUtils3.installApk(activity, apk);
        } finally {
            android.os.StrictMode.disableDeathOnFileUriExposure();
        }
        Intent intent = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("content", intent.getData().getScheme());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream in = app.getContentResolver().openInputStream(intent.getData())) {
            assertEquals("apk", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Waits, running the main looper too, until the condition holds. */
    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
