package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.amap.api.services.core.ServiceSettings;
import com.amap.sctx.SCTXConfig;
import com.valdevia.activity.NewMapActivity;
import com.valdevia.app.MapApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The program's start in the main process and the jobs of the start area.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /** The start empties the cache's "clean" directory on the IO threads: let it finish first. */
    @Before
    public void waitForTheStartsFileWork() throws InterruptedException {
        ThreadPoolExecutor io = (ThreadPoolExecutor) IoScheduler.getInstance().executor;
        for (int i = 0; i < 250 && (io.getActiveCount() > 0 || io.getTaskCount() > io.getCompletedTaskCount()); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void startCreatesEachLifecycleServiceOnceInPriorityOrder() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MapApplication);
        List<Class<?>> expected = new ArrayList<>();
        for (ServiceDescriptor desc : ComponentManager.find(AppLifecycleService.class, null)) {
            if ("main".equals(desc.getProcessName()) && !expected.contains(desc.getImplClass())) {
                expected.add(desc.getImplClass());
            }
        }
        List<Class<?>> created = new ArrayList<>();
        for (AppLifecycleService service : MapApplication.started.get("main")) {
            created.add(service.getClass());
            if (service instanceof AppServiceBase) {
                assertNotNull(service.getClass().getName(), ((AppServiceBase) service).mAppContext);
            }
        }
        assertEquals(expected, created);
        assertEquals(AppStartupService.class, created.get(0));
        assertEquals(FilePickerService.class, created.get(created.size() - 1));

        PayService pay = ServiceLocator.get(PayService.class);
        assertTrue(pay instanceof PayServiceFacade);
        assertTrue(MapApplication.started.get("main").contains(pay));
        for (ServiceDescriptor desc : ComponentManager.registrations) {
            Object service = ServiceLocator.getService(desc.getServiceClass(), desc.key);
            assertTrue(desc.getImplName(), desc.getServiceClass().isInstance(service));
        }
        MapSettings settings = Services.findService(MapSettings.class);
        assertEquals("driver", settings.getClientType());
        assertEquals(36, settings.getRouteLineWidth());
        // The main process's start-up modules ran and are registered.
        assertEquals(MapAppModule.class, ServiceRegistry.getInstance().getService(MapAppModule.class));
        assertEquals(NavigationModule.class, ServiceRegistry.getInstance().getService(NavigationModule.class));
    }

    @Test
    public void payServiceCallsReachThePaymentServiceLoadedByName() {
        PayService pay = ServiceLocator.get(PayService.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pay.onCreate(new Intent(), new LifecycleCallback() { });
        pay.onNewIntent(new Intent(), activity, new LifecycleCallback() { });
        pay.getDeviceToken(activity, new ResultCallback<DeviceTokenResult>() { });
        assertEquals("", pay.getAliPayVersion());
        pay.getAliPayAuth("app", new JsonCallback<JSONObject>() { });
        pay.authAlipay("page", false, activity, new AuthCallback<AuthResult>() { });
        pay.aliPay("name", new ResultCallback<AliPayResult>() { });
        pay.wxPay("{}", new WxPayCallback() { });
        pay.finish(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void activityStartAndStopTurnServicesForegroundAndBackground() {
        AppStartupService startup = startup();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(startup.inBackground);

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(startup.inBackground);
        // Coming back within the second cancels the pending background.
        controller.restart();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(startup.inBackground);

        controller.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        assertTrue(startup.inBackground);
        controller.restart();
        assertFalse(startup.inBackground);
        controller.stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void consentOnTheSplashReachesEveryService() {
        SCTXConfig.privacyAgreed = false;
        ServiceSettings.getInstance().setProtocol(1);
        assertFalse(PrivacyHelper.isPrivacyAgreed());
        assertFalse(AppStartupService.isNotFirstLaunch());
        ActivityController<NewMapActivity> splash = Robolectric.buildActivity(NewMapActivity.class).setup();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        splash.get().onBackPressed();
        assertFalse(splash.get().isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SCTXConfig.privacyAgreed);
        assertEquals(2, ServiceSettings.getInstance().getProtocol());
        assertTrue(ProtocolManager.isAgreed());
        assertTrue(PrivacyHelper.isPrivacyAgreed());
        assertTrue(AppStartupService.isNotFirstLaunch());
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        assertNull(privacy().helper);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pickedDocumentIsCopiedIntoTheCache() throws Exception {
        ActivityController<NewMapActivity> controller = Robolectric.buildActivity(NewMapActivity.class).setup();
        Uri uri = Uri.parse("content://docs/report.txt");
        byte[] content = "hello".getBytes(StandardCharsets.UTF_8);
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.registerInputStream(uri, new ByteArrayInputStream(content));
        Results results = new Results();

        ServiceLocator.get(ActivityPickerApi.class).pickDocuments("{\"fileTypes\":[\"txt\"],\"needMD5\":true}",
                results);
        ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.getAction());
        assertEquals("text/plain", started.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        shadowOf(controller.get()).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));

        JSONObject json = new JSONObject((String) results.take());
        assertEquals(1, json.getInt("code"));
        JSONObject item = json.getJSONArray("data").getJSONObject(0);
        File file = new File(item.getString("file"));
        assertEquals(ServiceLocator.get(CacheDirProvider.class).getCacheDir("pick"), file.getParentFile());
        assertEquals("hello", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("5d41402abc4b2a76b9719d911017c592", item.getString("md5"));
        assertEquals(5, item.getLong("size"));

        // Several allowed, one picked: the picker may answer with the data alone.
        ServiceLocator.get(ActivityPickerApi.class).pickDocuments("{\"allowsMultipleSelection\":true}", results);
        started = shadowOf(controller.get()).getNextStartedActivityForResult();
        resolver.registerInputStream(uri, new ByteArrayInputStream(content));
        shadowOf(controller.get()).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
        json = new JSONObject((String) results.take());
        assertEquals(1, json.getInt("code"));
        assertEquals(5, json.getJSONArray("data").getJSONObject(0).getLong("size"));
        // Options that are not JSON answer code 0.
        ServiceLocator.get(ActivityPickerApi.class).pickDocuments("not json", results);
        assertEquals(0, new JSONObject((String) results.take()).getInt("code"));

        // A cancelled pick answers code 2.
        ServiceLocator.get(ActivityPickerApi.class).pickDocuments("{}", results);
        started = shadowOf(controller.get()).getNextStartedActivityForResult();
        shadowOf(controller.get()).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, new JSONObject((String) results.take()).getInt("code"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void fileIsSavedToDownloadsThroughTheMediaStore() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.pdf");
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        Results results = new Results();

        ServiceLocator.get(ActivityPickerApi.class).startVideoPick(cached.getAbsolutePath(), results);
        assertEquals(1, results.take());
        assertTrue(((String) results.take()).endsWith("Download/autonavi/report.pdf"));
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor cursor = resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("report.pdf", cursor.getString(0));
            assertTrue(cursor.getString(1).startsWith("Download/autonavi"));
        }

        ServiceLocator.get(ActivityPickerApi.class).startVideoPick(cached.getAbsolutePath() + ".missing", results);
        assertEquals(0, results.take());
        assertEquals("", results.take());
        ServiceLocator.get(ActivityPickerApi.class).startImagePick("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", results);
        assertEquals(true, results.take());
        ServiceLocator.get(ActivityPickerApi.class).startImagePick("ftp://nothing", results);
        assertEquals(false, results.take());
    }

    @Test
    public void cacheDirectoriesAndNotificationChannelsAreMadeAtStart() throws Exception {
        CacheDirProvider cache = ServiceLocator.get(CacheDirProvider.class);
        File sd = cache.getSdCacheDir("log");
        assertTrue(sd.isDirectory());
        assertEquals(new File(RuntimeEnvironment.getApplication().getExternalFilesDir("autonavi"), "log"), sd);
        File clean = cache.getCacheDir(null);
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "autonavi/clean"), clean);
        // The "clean" directory is emptied at every start.
        File old = new File(cache.getSubDir("old"), "f");
        assertTrue(old.createNewFile());
        ((AppLifecycleService) cache).onAppCreate(AppContext.getInstance());
        for (int i = 0; i < 100 && clean.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(old.exists());

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (String id : new String[]{RecordNotificationChannel.CHANNEL_ID, FaceNotificationChannel.CHANNEL_ID}) {
            NotificationChannel channel = manager.getNotificationChannel(id);
            assertNotNull(id, channel);
            assertNull(channel.getSound());
            assertFalse(channel.canShowBadge());
        }
    }

    public static AppStartupService startup() {
        return (AppStartupService) ServiceLocator.getService(AppLifecycleService.class, "BusinessComponent");
    }

    public static PrivacySplashService privacy() {
        return (PrivacySplashService) ServiceLocator.getService(AppLifecycleService.class, "PrivacyComponent");
    }

    /** Keeps what a PickCallback is given, in order. */
    public static class Results implements PickCallback {
        public final BlockingQueue<Object> values = new ArrayBlockingQueue<>(10);

        public Object take() throws InterruptedException {
            Object value = values.poll(5, TimeUnit.SECONDS);
            assertNotNull("no result", value);
            return value;
        }

        @Override
        public void callback(String json) {
            values.add(json);
        }

        @Override
        public void callback(int code, String path) {
            values.add(code);
            values.add(path);
        }

        @Override
        public void callback(boolean success) {
            values.add(success);
        }
    }
}
