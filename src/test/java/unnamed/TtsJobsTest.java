package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ServiceConnection;
import android.os.Bundle;

import com.amap.sctx.service.SCTXServiceManager;
import com.valdevia.app.MapApplication;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The TTS process's jobs, with the credential route on a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsJobsTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ApiRequestConfigCache.getInstance().updateConfigs("{\"TTS_GET_CREDENTIALS\":{\"domain\":\""
                + server.url("/").toString().replaceAll("/$", "") + "\",\"path\":\"/tts/sts\"}}");
        // The NUI engine and its credentials are one per JVM: each test initializes them afresh.
        TtsManager.getInstance().initState.set(0);
        TtsAssets.license = "";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // The engine's network listener registered the monitor's receiver with this test's
        // application, which the next test does not have.
        NetworkStateMonitor.listeners.clear();
        NetworkStateMonitor.receiverRegistered = false;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Runs the background executor's delayed tasks now, as if their delay had passed. */
    static void runDelayedTasks() throws InterruptedException {
        BlockingQueue<Runnable> queue = ((ScheduledThreadPoolExecutor) BackgroundExecutor.INSTANCE.executor).getQueue();
        await(() -> !queue.isEmpty() && ((Delayed) queue.peek()).getDelay(TimeUnit.MILLISECONDS) > 0);
        for (Runnable task : queue.toArray(new Runnable[0])) {
            if (((Delayed) task).getDelay(TimeUnit.MILLISECONDS) > 0 && queue.remove(task)) {
                task.run();
            }
        }
    }

    /**
     * The started service of a remote process. The first call binds the process's service, which
     * starts that process.
     */
    static <T> T startedService(String process, Class<T> type, Runnable firstCall) {
        firstCall.run();
        ShadowLooper.idleMainLooper();
        List<AppLifecycleService> services = MapApplication.started.get(process);
        if (services == null) {
            throw new AssertionError("the first call started no " + process);
        }
        for (AppLifecycleService service : services) {
            if (type.isInstance(service)) {
                return type.cast(service);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + process);
    }

    private TtsRemoteService startTtsProcess() {
        return startedService("blmRemoteTTSService", TtsRemoteService.class,
                () -> ServiceLocator.get(SoundService.class).isPlaying());
    }

    /** The system's connectivity broadcast as the network monitor's receiver gets it. */
    private static void networkChanged() {
        NetworkStateMonitor.connectivityReceiver.onReceive(RuntimeEnvironment.getApplication(),
                new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    private void credentials(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    @Test
    public void failedAliInitsSwitchToXfAfterNetworkRetry() throws Exception {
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
        runDelayedTasks();
        assertTrue(manager.pendingRetry.get());
        assertEquals(0, manager.retryCount);
        NetworkChangeListener listener = manager.lifecycleListener;
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(
                android.net.ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        networkChanged();
        await(() -> !ServiceLocator.get(AppSettings.class).getBoolean("isAliTts", true));
        assertEquals(1, manager.retryCount);
        assertEquals(2, server.getRequestCount());
        assertFalse(manager.isAliTtsService(manager.ttsService));
        // The Xf engine needs no network listener, and its init makes the manager ready.
        assertFalse(NetworkStateMonitor.listeners.contains(listener));
        assertTrue(manager.isInitialized());
    }

    private TtsRemoteService agreedAndReady() throws InterruptedException {
        TtsRemoteService tts = startTtsProcess();
        MapApplication.agreePrivacy();
        await(() -> tts.ttsManager != null && tts.ttsManager.isInitialized());
        return tts;
    }

    @Test
    public void engineInitFetchesCredentialsAndSetsVoiceAndSpeed() throws Exception {
        credentials("{\"code\":1,\"data\":\"sts-data\"}");
        TtsRemoteService tts = agreedAndReady();
        assertTrue(server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath().startsWith("/tts/sts"));
        assertEquals("sts-data", TtsAssets.license);
        NativeNuiParams nui = new NativeNuiParams();
        assertTrue(nui.get("extend_font_name").endsWith("tts/voices/aijia"));
        assertEquals("1.0", nui.get("speed_level"));

        // Anything but HTTP 200 with code 1 gives no credentials.
        List<String> results = new CopyOnWriteArrayList<>();
        credentials("{\"code\":0,\"data\":\"x\"}");
        server.enqueue(new MockResponse().setResponseCode(500));
        credentials("<html>");
        CredentialProvider client = tts.ttsManager.ttsConfig.getCredentialClient();
        client.requestCredentials(data -> results.add(String.valueOf(data)));
        client.requestCredentials(data -> results.add(String.valueOf(data)));
        client.requestCredentials(data -> results.add(String.valueOf(data)));
        await(() -> results.size() == 3);
        assertEquals("[null, null, null]", results.toString());
    }

    /** The NUI engine's parameters as TtsManager set them. */
    static class NativeNuiParams {
        String get(String key) {
            return TtsManager.getInstance().nui.getparamTts(key);
        }
    }

    @Test
    public void speakReachesTheTtsProcessAndReportsTheEnd() throws Exception {
        SoundService sound = ServiceLocator.get(SoundService.class);
        List<Integer> codes = new CopyOnWriteArrayList<>();
        sound.getSpeakStatus("before", new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                codes.add(result.getInt("code"));
            }
        });
        await(() -> codes.size() == 1);
        assertEquals(-1, (int) codes.get(0));

        // The credential reply is held back, so the start-up init is still running when "hello"
        // is spoken: it is spoken once that init ends.
        MapApplication.agreePrivacy();
        server.takeRequest(10, TimeUnit.SECONDS);
        List<Bundle> played = new CopyOnWriteArrayList<>();
        sound.registerPlayListener(new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                played.add(result);
            }
        });
        sound.speak("hello");
        credentials("{\"code\":1,\"data\":\"sts-data\"}");
        await(() -> played.size() == 1);
        assertEquals("hello", played.get(0).getString("sound"));
        assertEquals(30001, played.get(0).getInt("playState"));
        assertFalse(sound.isPlaying());
        sound.clear();
        assertFalse(sound.isPlaying());
    }

    @Test
    public void playTtsCallsItsJsCallbackOnceWhenItsTextEnds() throws Exception {
        credentials("{\"code\":1,\"data\":\"sts-data\"}");
        agreedAndReady();
        List<Object> js = new CopyOnWriteArrayList<>();
        List<Bundle> played = new CopyOnWriteArrayList<>();
        TtsManager3 playTts = TtsManager3.getInstance();
        playTts.registerCallback("navi_left", "turn left", args -> js.add(args[0]));
        SoundService sound = ServiceLocator.get(SoundService.class);
        sound.registerPlayListener(new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                played.add(result);
            }
        });
        sound.speak("turn left");
        sound.speak("turn left");
        sound.speak("no callback");
        await(() -> played.size() == 3);
        await(() -> js.size() == 1);
        assertEquals("turn left", js.get(0));
        assertTrue(SCTXServiceManager.NAVI.playedSounds.contains("navi_left"));
        assertTrue(playTts.callbacks.isEmpty());

        // The TTS process going away ends a pending text and registers the play listener again.
        playTts.registerCallback("navi_right", "turn right", args -> js.add(args[0]));
        // On a device, unbindService calls no onServiceDisconnected; Robolectric does unless told.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        for (ServiceConnection c : new java.util.ArrayList<>(
                shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections())) {
            if (c instanceof RemoteServiceConnection
                    && "blmRemoteTTSService".equals(((RemoteServiceConnection) c).serviceName)) {
                c.onServiceDisconnected(null);
            }
        }
        assertEquals("turn right", js.get(1));
        assertTrue(playTts.callbacks.isEmpty());
        sound.speak("turn left");
        await(() -> played.size() == 4);
    }

    @Test
    public void audioFilePlaysWithStartFinishPauseResumeAndStop() throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "a.mp3");
        assertTrue(file.createNewFile());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<String> events = new CopyOnWriteArrayList<>();
        AudioFilePlayer player = new AudioFilePlayer();
        player.setPlayerListener(new PlayerListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onFinish(int state) {
                events.add("finish" + state);
            }

            @Override
            public void onUpdate(RecordException exception) {
                events.add("error" + exception.getCode());
            }
        });
        player.play(file.getAbsolutePath(), 0.5);
        assertTrue(player.isPlaying());
        player.pausePlayback();
        assertFalse(player.isPlaying());
        player.resumePlayback();
        assertTrue(player.isPlaying());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("[start, finish1]", events.toString());

        player.play(file.getAbsolutePath(), 1);
        assertTrue(player.stopPlayback());
        assertFalse(player.isPlaying());
        try {
            player.play(file.getAbsolutePath() + ".missing", 0.5);
            throw new AssertionError("played a missing file");
        } catch (RecordException e) {
            assertEquals(-6, e.getCode());
        }
    }
}
