package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.valdevia.app.MapApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The TTS process's jobs, with the credential route on a local server. The NUI engine is one per
 * JVM, so the test that needs its init to fail runs first (method order by name).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TtsJobsTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ApiRequestConfigCache.getInstance().updateConfigs("{\"TTS_GET_CREDENTIALS\":{\"domain\":\""
                + server.url("/").toString().replaceAll("/$", "") + "\",\"path\":\"/tts/sts\"}}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private TtsRemoteService startTtsProcess() {
        // The first call binds the TTS process's service, which starts that process.
        ServiceLocator.get(SoundService.class).isPlaying();
        ShadowLooper.idleMainLooper();
        for (AppLifecycleService service : MapApplication.started.get("blmRemoteTTSService")) {
            if (service instanceof TtsRemoteService) {
                return (TtsRemoteService) service;
            }
        }
        throw new AssertionError("no TtsRemoteService");
    }

    private static void networkChanged() {
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(
                android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    private void credentials(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    @Test
    public void a_failedAliInitsSwitchToXfAfterNetworkRetry() throws Exception {
        ServiceLocator.get(KeyValueStore.class).putString("APP_Cloud_Config", "ajx_cloud_nativeDepend",
                "{\"tts\":\"{\\\"maxRetryCount\\\":1}\"}");
        credentials("{\"code\":0}");
        credentials("{\"code\":0}");
        TtsRemoteService tts = startTtsProcess();
        MapApplication.agreePrivacy();
        TtsManager2 manager = tts.ttsManager;
        assertTrue(ServiceLocator.get(AppSettings.class).getBoolean("isAliTts", false));
        // The first failure retries after 3 s; offline, the retry waits for the network.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(
                android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        networkChanged();
        await(() -> manager.pendingRetry.get());
        assertEquals(0, manager.retryCount);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(
                android.net.ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        networkChanged();
        await(() -> !ServiceLocator.get(AppSettings.class).getBoolean("isAliTts", true));
        assertEquals(1, manager.retryCount);
        assertEquals(2, server.getRequestCount());
        assertFalse(manager.isAliTtsService(manager.ttsService));
    }
}
