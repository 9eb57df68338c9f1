/*
 * Runs a singleton that sets up the CCRC risk-detection service, activates it per order and passes
 * audio samples to it. init stores the injected CroServiceProvider. When the remote CroConfig
 * enables CRO, it schedules initCcrc on TaskExecutor and registers record and PCM listeners on the
 * audio source. Recording start and stop then call activateCcrc and deactivateCcrc. Activation
 * results arrive in ccrcCallback, which updates croStatus and the retry counter that detect checks
 * before sending samples. State is shared across threads through volatile flags and atomics, and
 * init must run before the other methods because almost all of them dereference serviceProvider.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.security.ccrc.enums.InitState;
import com.alibaba.security.ccrc.interfaces.OnCcrcCallback;
import com.alibaba.security.ccrc.model.InitResult;
import com.alibaba.security.ccrc.service.CcrcContext;
import com.alibaba.security.ccrc.service.CcrcDetectResult;
import com.alibaba.security.ccrc.service.CcrcService;
import com.alibaba.security.wukong.model.CCRCRiskSample;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class CroManager {

    public Context context;
    public CroServiceProvider serviceProvider;
    /**
     * Scene passed to CcrcService.getService in innerInit. init swaps it for another scene when
     * the logger is not online, which happens before initIfEnabled can reach innerInit.
     */
    public String sceneName = "ccrc_gd_travelsafety_driving_recording";
    public CcrcService ccrcService;
    // -1: not activated yet, 1: activation succeeded, 0: activation failed
    public AtomicInteger croStatus = new AtomicInteger(-1);
    /**
     * Counts activation failures since the last success or order change. detect stops
     * re-activating at 10, and the tenth failure triggers a single report.
     */
    public final AtomicInteger activeRetryCount = new AtomicInteger(0);
    /**
     * Result of the last memory check in activateCcrc; sendAudioRecordResult reads it to pick its
     * reason code.
     */
    public volatile boolean isMemoryAvailable = true;
    public String currentOrderId = null;
    /**
     * Set on every innerInit call, even when already inited; checkInitTimeout uses it to throttle
     * re-initialization, and zero means innerInit never ran.
     */
    public volatile long lastInitTimeMillis;
    /**
     * Per-device switch delivered by the audio recorder's config response. It is false until that
     * response arrives, so earlier activations are deferred through activated.
     */
    public volatile boolean croEnabled;
    public RecordListener recordListener;
    public PcmConsumer pcmConsumer;
    public volatile CroRecordInfo ccrcConfig;
    public volatile boolean hasInited;
    public long orderStartTime = 0L;
    /**
     * Marks an activation request that could not run because the service was not inited or not
     * enabled. The config response replays it, and success or deactivation clears it.
     */
    public volatile boolean activated;

    /**
     * Given to CcrcContext.init as the audio source. Its config callback sets the per-device
     * switch and replays a pending activation with the current order id.
     */
    public final CroAudioRecorder audioRecorder = new CroAudioRecorder(new CroAudioRecorder.ConfigResponseListener() {
        @Override
        public void onConfigResponse(boolean resultCRO) {
            log("CroManager#onConfigResponse isCroEnableForCurrentDevice:" + resultCRO);
            croEnabled = resultCRO;
            if (activated && croEnabled) {
                activateCcrc(currentOrderId);
            }
        }
    });

    public final OnCcrcCallback ccrcCallback = new OnCcrcCallback() {
        @Override
        public void onInit(InitState initState, InitResult initResult) {
            log("CroManager#activateCcrcService onInit initState: " + initState + ", initResult: " + initResult);
            // INITED counts as success too, so activating an already-initialized service still
            // sets croStatus to 1.
            boolean croInitSuccess = initState.equals(InitState.INIT_SUCCESS) || initState.equals(InitState.INITED);
            if (croInitSuccess) {
                // Clearing the pending flag stops a later config response from activating a second
                // time.
                activated = false;
                croStatus.set(1);
                activeRetryCount.set(0);
                log("CroManager#CRO ASR 激活成功");
                CroStatusReporter.getInstance().reportActivateSuccess(currentOrderId);
            } else {
                croStatus.set(0);
                int croActiveFailCount = activeRetryCount.incrementAndGet();
                log("CroManager#CRO ASR 激活失败 mActiveRetryCount: " + croActiveFailCount);
                // Equality rather than >= makes this fire once per order, since updateOrderId
                // resets the counter. The size of the cro_asr cache directory decides the report:
                // empty or missing gives failure code 7, otherwise an inactive report.
                if (croActiveFailCount == 10) {
                    long av = FileHelper.getDirectorySize(new File(context.getExternalCacheDir() + "/cro_asr"));
                    if (av <= 0L) {
                        CroStatusReporter.getInstance().reportActivateFailure(currentOrderId, 7);
                    } else {
                        CroStatusReporter.getInstance().reportInactive(currentOrderId);
                    }
                }
            }
        }

        @Override
        public void onDetectResult(CcrcDetectResult ccrcDetectResult) {
            log("CroManager#activateCcrcService ccrcDetectResult: " + ccrcDetectResult);
        }
    };

    public CroManager() {
    }

    /**
     * Holder idiom: the instance is created when InstanceHolder is first loaded, which Java class
     * initialization makes thread-safe.
     */
    public static CroManager getInstance() {
        return InstanceHolder.get();
    }

    public void init(AppContext mContext, CroServiceProvider serviceProvider) {
        this.context = mContext.getContext();
        this.serviceProvider = serviceProvider;
        CroLogger logger = serviceProvider.getLogger();
        if (logger != null && !logger.isOnline()) {
            sceneName = "ccrc_pre_gaode_drive_audio_erhuan";
        }
        initIfEnabled(context);
        AsrResultSender.init();
    }

    /**
     * 初始化CRO
     */
    private void initCcrc(Context activity) {
        PartnerConfig mtPartnerConfig = getConfig();
        String cityCode = mtPartnerConfig.getCityCode();
        // Needs a logged-in partner and a non-empty city code. Otherwise failure code 2 is
        // reported and hasInited stays false, so later detect and activate calls return early.
        if (mtPartnerConfig.isLoggedIn() && !TextUtils.isEmpty(cityCode)) {
            log("CroManager#init");
            innerInit(activity);
            log("CroManager#init: cityCode=" + cityCode + ", adCode=" + mtPartnerConfig.getAdCode());
        } else {
            CroStatusReporter.getInstance().reportInitFailure(2);
            log("CroManager# 司机端未登录或未开启位置权限或未获取到城市编码不执行CRO ASR初始化");
        }
    }

    /**
     * synchronized so two callers cannot both pass the hasInited check and initialize the SDK
     * twice. The timestamp is refreshed before the early return, so even a no-op call postpones
     * checkInitTimeout's next retry.
     */
    public final synchronized void innerInit(Context activity) {
        log("CroManager#innerInit mHasInited:" + hasInited);
        lastInitTimeMillis = System.currentTimeMillis();
        if (hasInited) {
            return;
        }
        log("CroManager#CRO ASR innerInit startTime: " + System.currentTimeMillis());
        // The context is initialized with the recorder before getService, and the service is
        // prepared before hasInited is published.
        CcrcContext.init(activity, audioRecorder);
        CcrcContext.setLogEnable(isDebugEnabled());
        ccrcService = CcrcService.getService(sceneName);
        ccrcService.enableRiskEncrypt(false);
        ccrcService.prepare();
        hasInited = true;
        log("CroManager#CRO ASR innerInit endTime: " + System.currentTimeMillis());
    }

    public boolean isDebugEnabled() {
        CroLogger logger = serviceProvider.getLogger();
        return logger != null && logger.isDebug();
    }

    public PartnerConfig getConfig() {
        return serviceProvider.getPartnerConfig();
    }

    public final void initIfEnabled(Context mContext) {
        // This unsynchronized check only avoids redundant work; innerInit repeats it under the
        // lock.
        if (hasInited) {
            return;
        }
        CroConfig croConfig = getCroConfig();
        if (croConfig.isCroEnable()) {
            log("CroManager#init called");
            // Initialization runs off the calling thread, so hasInited can still be false when
            // this returns, while listeners are registered at once.
            TaskExecutor.getInstance().execute(() -> CroManager.this.initCcrc(mContext));
            registerListeners();
        } else {
            log("CroManager#init isCroEnable: false!");
        }
    }

    /**
     * Parses the raw remote config on every call; with no config source a default CroConfig is
     * returned.
     */
    public CroConfig getCroConfig() {
        CroConfigSource mtConfigHolder = serviceProvider.getConfigSource();
        if (mtConfigHolder != null) {
            return CroConfig.parse(mtConfigHolder.getRawConfig());
        }
        return new CroConfig();
    }

    public EventSender getEventSender() {
        return serviceProvider.getEventSender();
    }

    public static final class InstanceHolder {
        public static final CroManager INSTANCE = new CroManager();

        public static CroManager get() {
            return INSTANCE;
        }
    }

    public AsrClient getAsrClient() {
        return serviceProvider.getAsrClient();
    }

    public AudioSource getAudioSource() {
        return serviceProvider.getAudioSource();
    }

    public AudioProcessor getAudioProcessor() {
        return serviceProvider.getAudioProcessor();
    }

    /**
     * The null checks make registration run once, so repeated initIfEnabled calls add no duplicate
     * listeners. The PcmConsumer is registered both as PCM consumer and as record listener.
     */
    public final void registerListeners() {
        if (recordListener == null) {
            recordListener = new RecordListener() {

                @Override
                public void onRecordStop(String orderId) {
                    log("CroManager#onConfigResponse onRecordStop orderId:" + orderId);
                    deactivateCcrc();
                }

                @Override
                public void onRecordStart(String orderId) {
                    log("CroManager#onConfigResponse onRecordStart orderId:" + orderId);
                    activateCcrc(orderId);
                }
            };
            getAudioSource().addRecordListener(recordListener);
        }
        if (pcmConsumer == null) {
            log("CroManager#onConfigResponse addPcmConsumer");
            pcmConsumer = new PcmConsumer();
            getAudioSource().addPcmConsumer(pcmConsumer);
            getAudioSource().addRecordListener(pcmConsumer);
        }
    }

    public void stop() {
        audioRecorder.stop();
    }

    public void addPcmListener(PcmListener listener) {
        audioRecorder.addPcmListener(listener);
    }

    public void removePcmListener(PcmListener listener) {
        audioRecorder.removePcmListener(listener);
    }

    /**
     * Sends the recorded file through AsrResultSender only when CRO did not handle it. It returns
     * early when never inited, or when CRO is enabled, memory is available and status is 1. The
     * reason code is 1 when CRO is disabled for the device, 2 when memory was short and 3 when CRO
     * is not active.
     */
    public void sendAudioRecordResult(String filePath) {
        if (!hasInited || (croEnabled && isMemoryAvailable && croStatus.get() == 1)) {
            return;
        }
        CroRecordInfo audioRecordCRODisable = CroRecordInfo.parse(filePath);
        // A path that does not parse gives null, and nothing is sent.
        if (audioRecordCRODisable != null) {
            log("CroManager# audioRecordCRODisable: " + audioRecordCRODisable);
            AsrResultSender.sendAsrResult(null, audioRecordCRODisable.recordId,
                    audioRecordCRODisable.timestamp + "",
                    audioRecordCRODisable.sceneId,
                    audioRecordCRODisable.sampleRate,
                    audioRecordCRODisable.channels,
                    false, audioRecordCRODisable.filePath,
                    audioRecordCRODisable.duration,
                    croEnabled ? (isMemoryAvailable ? (isCroNotReady() ? 3 : -1) : 2) : 1,
                    audioRecordCRODisable.audioFormat,
                    audioRecordCRODisable.extra,
                    audioRecordCRODisable.fileSize,
                    new AsrResultCallback() {
                        @Override
                        public void onResult(int httpStatusCode, String responseText) {
                            log("CroManager# audioRecordCRODisable sendAsrResult httpStatusCode:" + httpStatusCode + ", responseText:" + responseText);
                        }
                    });
        }
    }

    public void setCcrcConfig(String json) {
        ccrcConfig = CroRecordInfo.parse(json);
    }

    public CroRecordInfo getCcrcConfig() {
        return ccrcConfig;
    }

    public final boolean isCroNotReady() {
        return croStatus.get() != 1;
    }

    public final void updateOrderId(String orderId) {
        // Only a non-empty id that differs from the current one starts a new order: the retry
        // count and reporter flag are reset and the start time is recorded. If CRO is not inited
        // or not enabled, the new order is reported inactive at once.
        if (!TextUtils.isEmpty(orderId) && !orderId.equals(currentOrderId)) {
            currentOrderId = orderId;
            activeRetryCount.set(0);
            CroStatusReporter.getInstance().reported = false;
            orderStartTime = System.currentTimeMillis();
            if (!hasInited || !croEnabled) {
                CroStatusReporter.getInstance().reportInactive(currentOrderId);
            }
        }
    }

    public void checkInitTimeout() {
        // Retries only after a failed activation (status 0). Example: with lastInitTimeMillis
        // 1000000 and now 4600001, the gap of 3600001 exceeds 3600000 and initIfEnabled runs
        // again, which does nothing if hasInited is already true.
        if (croStatus.get() != 0) {
            return;
        }
        if (lastInitTimeMillis > 0L) {
            long now = System.currentTimeMillis();
            // retry at most once per hour
            if (now - lastInitTimeMillis > 3600000L) {
                initIfEnabled(context);
            }
        }
    }

    /**
     * Samples reach the service only when CRO is inited, enabled and active. While it is not
     * active, each call retries activation until ten failures have built up for the current order,
     * and the sample is dropped.
     */
    public void detect(String orderId, CCRCRiskSample ccrcRiskSample) {
        updateOrderId(orderId);
        log("CroManager#detect orderId：" + orderId + ", sample: " + ccrcRiskSample);
        if (!hasInited) {
            log("CroManager#detect mHasInited: false");
            return;
        }
        if (!croEnabled) {
            log("CroManager#detect isCroEnableForCurrentDevice: false!");
            return;
        }
        if (isCroNotReady()) {
            int croActiveFailCount = activeRetryCount.get();
            if (croActiveFailCount < 10) {
                log("CroManager#detect croInitSuccess: " + croStatus.get() + ", mActiveRetryCount: " + activeRetryCount);
                activateCcrc(orderId);
            }
            return;
        }
        try {
            // Exceptions from the service are logged and swallowed, so a failing detect never
            // reaches the caller.
            ccrcService.detect(ccrcRiskSample);
        } catch (Exception e) {
            log("CroManager#detect exception: " + e);
        }
    }

    /**
     * The deferred paths set activated so the config response can retry later. Memory is checked
     * on every activation and the result is kept for sendAudioRecordResult; a shortage is reported
     * with code 1.
     */
    public void activateCcrc(String orderId) {
        updateOrderId(orderId);
        if (!hasInited) {
            activated = true;
            log("CroManager#activateCcrcService mHasInited: false!");
            return;
        }
        if (!croEnabled) {
            activated = true;
            log("CroManager#activateCcrcService isCroEnableForCurrentDevice: false!");
            return;
        }
        isMemoryAvailable = isMemoryAvailableForCro();
        if (!isMemoryAvailable) {
            CroStatusReporter.getInstance().reportActivateFailure(currentOrderId, 1);
            log("CroManager#activateCcrcService isMemoryAvailableForCro: false!");
            return;
        }
        // Only one session is kept. deactivateCcrc clears currentOrderId, so it is restored for the
        // callback to report with.
        if (ccrcService.isActivate()) {
            String keptOrderId = currentOrderId;
            deactivateCcrc();
            currentOrderId = keptOrderId;
        }
        // A null order id still gets a unique pid for the SDK, while currentOrderId keeps its
        // previous value.
        if (orderId == null) {
            orderId = UUID.randomUUID().toString();
        }
        CcrcService.Config config = new CcrcService.Config.Builder().setPid(orderId).build();
        try {
            ccrcService.activate(config, ccrcCallback);
        } catch (Exception e) {
            log("CroManager#activateCcrcService exception: " + e);
        }
    }

    /**
     * Clears the pending flag and current order even before init, so a later config response will
     * not reactivate. The SDK is touched only once inited.
     */
    public void deactivateCcrc() {
        activated = false;
        currentOrderId = null;
        log("CroManager#deactivateCcrcService");
        if (!hasInited) {
            return;
        }
        try {
            ccrcService.deActivate();
        } catch (Exception e) {
            log("CroManager#deactivateCcrcService exception: " + e);
        }
    }

    /**
     * Returns true when memory control is off or memory info is unavailable. Example: croMMLimit
     * 200 gives 200*1024*1024 = 209715200 bytes, and activation is allowed only if availMem
     * exceeds that.
     */
    public final boolean isMemoryAvailableForCro() {
        CroConfig croConfig = getCroConfig();
        boolean croMMControlEnable = croConfig.isCroMMControlEnable();
        if (!croMMControlEnable) {
            log("CroManager#activateCcrcService isCroMMControlEnable: false!");
            return true;
        }
        ActivityManager.MemoryInfo memoryInfo = MemoryHelper.getMemoryInfo(context);
        if (memoryInfo != null) {
            long croMMLimitAndBytes = croConfig.croMMLimit * 1024L * 1024L;
            boolean isEnable = memoryInfo.availMem > croMMLimitAndBytes;
            log("CroManager#activateCcrcService totalMemoryBytes=" + memoryInfo.totalMem + ", availMemoryBytes=" + memoryInfo.availMem + ", croMMLimitAndBytes=" + croMMLimitAndBytes + ", isEnable=" + isEnable);
            return isEnable;
        }
        return true;
    }

    /**
     * Logging is skipped when the provider has no logger, but serviceProvider itself must already
     * be set.
     */
    public void log(String message) {
        CroLogger logger = serviceProvider.getLogger();
        if (logger != null) {
            logger.log(message);
        }
    }

    public void logEvent(Map<String, String> map) {
        CroLogger logger = serviceProvider.getLogger();
        if (logger != null) {
            logger.logEvent(map);
        }
    }
}
