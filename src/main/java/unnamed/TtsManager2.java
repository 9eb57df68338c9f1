/*
 * Manages one speech engine, chosen between an AliServiceImpl engine and an XfServiceImpl engine.
 * Each engine is loaded by class name through a proxy factory. The constructor reads a cloud
 * config JSON, builds the config shared by both engines, sets the retry limit and the engine
 * choice, and creates the engine. When the AliServiceImpl engine fails to initialize, a retry is
 * scheduled after 3000 ms. A retry with no network waits until a network-change listener resumes
 * it. After maxRetryCount retries the manager switches to XfServiceImpl and moves the listeners
 * across. ttsReady holds the result of the latest initialization.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.utils.device.NetworkUtil;

import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsManager2 {

    /**
     * Taken from SdkInfo at construction. scheduleRetryInit falls back once retryCount equals this
     * value.
     */
    public final int maxRetryCount;

    public final TtsHost ttsConfig;

    public LifecycleListener lifecycleListener;

    /**
     * Incremented only when a retry actually runs with network available. This class never resets
     * it.
     */
    public int retryCount;

    /**
     * True while AliServiceImpl is the selected engine. switchToXfTts sets it to false.
     */
    public final AtomicBoolean useAliTts = new AtomicBoolean(false);

    /**
     * Holds the success flag of the most recent init callback.
     */
    public final AtomicBoolean ttsReady = new AtomicBoolean(false);

    /**
     * Set when a retry found no network. LifecycleListener clears it and starts the deferred
     * retry.
     */
    public final AtomicBoolean pendingRetry = new AtomicBoolean(false);

    public TtsEngine ttsService;

    public final Context appContext;

    public final AppContext appHost;

    public interface SwitchCallback {
        void onSwitched(boolean success);
    }

    /**
     * Records readiness for either engine, but drives retries only for AliServiceImpl. On success
     * the network listener is dropped. On failure one listener is registered if none exists yet,
     * and a retry is scheduled for 3000 ms later.
     */
    public class TtsStateCallback implements InitCallback {
        public final boolean isAliTts;

        public TtsStateCallback(boolean aliTts) {
            this.isAliTts = aliTts;
        }

        @Override
        public void onInitResult(boolean isSuccessed, int errorCode, String errorMsg) {
            ttsReady.set(isSuccessed);
            if (!isAliTts) return;
            
            if (isSuccessed) {
                NetworkStateMonitor.removeListener(lifecycleListener);
                lifecycleListener = null;
            } else if (lifecycleListener == null) {
                lifecycleListener = new LifecycleListener();
                NetworkStateMonitor.addListener(ServiceLocator.getService(PlatformService.class).getHost().getContext(), lifecycleListener);
            }
            if (!isSuccessed) {
                scheduleRetryInit(3000);
            }
        }
    }

    /**
     * Ignores changes to NONE. It clears pendingRetry before scheduling, so further network events
     * do not start a second immediate retry.
     */
    public class LifecycleListener implements NetworkChangeListener {
        @Override
        public void onNetworkChanged(NetworkType event) {
            if (event == NetworkType.NONE) return;
            if (pendingRetry.get() && !ttsReady.get()) {
                pendingRetry.set(false);
                scheduleRetryInit(0);
            }
        }
    }

    /**
     * Order matters here: ttsConfig and maxRetryCount need sdkInfo, and initTts reads useAliTts
     * and ttsConfig, so it runs last. The engine is set up here but not initialized.
     * Initialization happens through setInitCallback, a retry or a switch.
     */
    public TtsManager2(@NonNull AppContext host) {
        appHost = host;
        appContext = host.getContext().getApplicationContext();
        SdkInfo sdkInfo = loadTtsConfig();
        ttsConfig = buildTtsConfig(sdkInfo);
        maxRetryCount = sdkInfo.getMaxRetryCount();
        useAliTts.set(sdkInfo.isAliTtsEnabled(host));
        ttsService = initTts();
    }

    /**
     * Take a maxRetryCount of 3. The first failure, with retryCount 0, schedules a retry, and each
     * run raises the count. The failure after the third run finds 3 == 3, so the manager switches
     * to XfServiceImpl and tracks an event. With a limit of 0, the first failure switches at once.
     */
    public final void scheduleRetryInit(long delay) {
        if (retryCount == maxRetryCount) {
            switchToXfTts(null);
            ServiceLocator.getService(EventLogger.class).track("ttsReduceFlag", "aliYunTTSInitFail", "-1", "");
        } else {
            BackgroundExecutor.getInstance().schedule(() -> retryInit(), delay, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Without network it only sets pendingRetry and returns, without counting the attempt. With
     * network it counts the attempt, recreates an AliServiceImpl engine if the current one is not
     * one, and initializes with a null callback, so the result arrives through the engine's init
     * callback.
     */
    private void retryInit() {
        boolean isNetworkConnected = NetworkUtil.isNetworkConnected(appContext);
        StsReporter.getInstance().report("retryInit", retryCount, String.valueOf(isNetworkConnected));
        if (!isNetworkConnected) {
            pendingRetry.set(true);
            return;
        }
        retryCount++;
        if (!isAliTtsService(ttsService)) {
            ttsService = createTtsService(true);
        }
        ttsService.initialize(null);
    }

    /**
     * The TextUtils.equals expression reduces to useAliTts.get(). The choice is saved under
     * "isAliTts" so it can be read back later.
     */
    public final TtsEngine initTts() {
        ttsService = createTtsService(TextUtils.equals(
                useAliTts.get() ? "aliYun" : "xfYun",
                "aliYun"));

        ttsService.setup(appContext, ttsConfig);
        ttsService.setInitCallback(new TtsStateCallback(useAliTts.get()));
        ServiceLocator.getService(AppSettings.class).putBoolean("isAliTts", useAliTts.get());
        return ttsService;
    }

    /**
     * Builds a proxy factory bound to AliServiceImpl and returns its isAliTts answer for tts.
     */
    public final boolean isAliTtsService(TtsEngine tts) {
        TtsServiceFactory factory = (TtsServiceFactory) Proxy.newProxyInstance(
                TtsManager2.class.getClassLoader(),
                new Class[]{TtsServiceFactory.class},
                new LazyInvocationHandler(
                        "com.valdevia.tts.core.AliServiceImpl"));
        return factory.isAliTts(tts);
    }

    /**
     * Each call builds a new proxy factory and returns whatever its createTtsManager gives.
     */
    public final TtsEngine createTtsService(boolean isAliTts) {
        String serviceClass = isAliTts
                ? "com.valdevia.tts.core.AliServiceImpl"
                : "com.valdevia.tts.core.XfServiceImpl";
        
        // The implementation class is resolved by name behind the proxy
        TtsServiceFactory factory = (TtsServiceFactory) Proxy.newProxyInstance(
                TtsManager2.class.getClassLoader(),
                new Class[]{TtsServiceFactory.class},
                new LazyInvocationHandler(serviceClass));
        return factory.createTtsManager();
    }

    /**
     * Both engines share this config: the reporter and environment singletons, plus a credential
     * client built from the host and sdkInfo.
     */
    public final TtsHost buildTtsConfig(SdkInfo sdkInfo) {
        TtsHost.Builder builder = new TtsHost.Builder();
        builder.setReporter(StsReporter.getInstance());
        builder.setEnvironment(TtsEnvironment.getInstance());
        builder.setCredentialClient(new TtsCredentialClient(appHost, sdkInfo));
        return builder.build();
    }

    /**
     * Returns null for a null or empty set. Otherwise it returns a separate CopyOnWriteArraySet
     * holding the same listeners.
     */
    @Nullable
    public final Set<TtsListener> copyListeners(@NonNull TtsEngine tts) {
        Set<TtsListener> listeners = tts.getListeners();
        if (listeners == null || listeners.isEmpty()) {
            return null;
        }
        return new CopyOnWriteArraySet<>(listeners);
    }

    /**
     * Synchronized, so concurrent switches run one at a time. Listeners are copied before the old
     * engine is released, and they are attached to the new engine before initialize, so they are
     * in place when initialization starts. Its init callback only reports and notifies the
     * optional SwitchCallback and never schedules retries.
     */
    public synchronized void switchToXfTts(@Nullable SwitchCallback callback) {
        useAliTts.set(false);
        if (lifecycleListener != null) {
            NetworkStateMonitor.removeListener(lifecycleListener);
            lifecycleListener = null;
        }
        Set<TtsListener> existingListeners = copyListeners(ttsService);
        ttsService.release();
        ttsService = createTtsService(false);
        ttsService.setup(appContext, ttsConfig);
        ttsService.setInitCallback((isSuccessed, errorCode, errorMsg) -> {
            ttsReady.set(isSuccessed);
            StsReporter.getInstance().report("changeXfTts", errorCode, errorMsg);
            if (callback != null) {
                callback.onSwitched(isSuccessed);
            }
        });
        ttsService.addListeners(existingListeners);
        ttsService.initialize(null);
        ServiceLocator.getService(AppSettings.class).putBoolean("isAliTts", false);
    }

    public void addTtsListener(TtsListener listener) {
        ttsService.addListener(listener);
    }

    /**
     * Starts initialization of the current engine and passes callback to initialize.
     */
    public void setInitCallback(InitCallback callback) {
        ttsService.initialize(callback);
    }

    /**
     * True once an initialization has succeeded, or whenever AliServiceImpl is not the selected
     * engine. This means speech is allowed without waiting for readiness when AliServiceImpl is
     * not selected.
     */
    public boolean canSpeak() {
        return ttsReady.get() || !useAliTts.get();
    }

    public int getVoiceIndex(String voice) {
        return ttsService.getVoiceIndex(voice);
    }

    public boolean isPlaying() {
        return ttsService.isPlaying();
    }

    public void clearTts() {
        ttsService.clear();
    }

    public void speak(String text) {
        ttsService.speak(text);
    }

    public boolean isInitialized() {
        return ttsReady.get();
    }

    /** Speaks when the engine can (0); -1 while it cannot speak yet. */
    public int speakForResult(String text) {
        if (!canSpeak()) {
            return -1;
        }
        speak(text);
        return 0;
    }

    /**
     * Falls back to a default SdkInfo when the tts config is empty or not valid JSON.
     */
    public final SdkInfo loadTtsConfig() {
        String ttsConfig = readCloudTtsDepend();
        if (!TextUtils.isEmpty(ttsConfig)) {
            try {
                return SdkInfo.fromJson(new JSONObject(ttsConfig));
            } catch (JSONException ignored) {
            }
        }
        return new SdkInfo();
    }

    /**
     * Reads the "ajx_cloud_nativeDepend" JSON under the APP_Cloud_Config key and returns its "tts"
     * field. A missing value, unparseable JSON or an absent field gives "".
     */
    public static String readCloudTtsDepend() {
        KeyValueStore prefs = ServiceLocator.getService(KeyValueStore.class);
        String key = PrefsHolder.APP_Cloud_Config.toString();
        String json = prefs.getString(key, "ajx_cloud_nativeDepend", null);

        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.optString("tts");
        } catch (Exception e) {
            return "";
        }
    }
}
