/*
 * Holds, as a process-wide singleton, the state of one face-verification session: callbacks, UI
 * fragment classes, tokens, ids and the server protocol, whose nested client config most getters
 * read with a null check at every level. setProtocol stores that protocol and pushes derived
 * values into SDK-wide statics (the frame info cache and the simple-flags switch). livenessMode
 * and expireTime are filled lazily; setProtocol clears expireTime and reset clears both. Errors go
 * through getErrorMessage, which looks up text first in the extras map and then in a bundled JSON
 * asset. reportErrorAndExit logs the code and delivers it to the result callback on the main
 * thread, and reset clears per-session callbacks and caches so the same object can serve the next
 * session.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.dtf.face.api.IDTFragment;
import com.dtf.face.api.IDTLoadingFragment;
import com.dtf.face.api.IDTUIListener;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.AndroidDocConfig;
import com.dtf.face.config.Coll;
import com.dtf.face.config.CustomUIConfig;
import com.dtf.face.config.NavigatePage;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.Protocol;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.config.SDKAction;
import com.dtf.face.config.SceneEnv;
import com.dtf.face.config.SolutionConfig;
import com.dtf.face.config.WishConfig;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.model.NetworkEnv;
import com.dtf.face.utils.ClientConfigUtil;
import com.dtf.face.verify.IFlowCheck;
import com.dtf.face.verify.IOcrResultCallback;
import com.dtf.face.verify.IVerifyResultCallBack;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 人脸核身控制类
 */
public class FaceVerifyController {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile FaceVerifyController instance;
    public IVerifyResultCallBack resultCallback;
    public IDTUIListener uiListener;
    public String flowType;
    public DefaultUiListener defaultUiListener = new DefaultUiListener();
    /**
     * Held weakly so that this process-wide object does not keep a caller's Context, such as an
     * Activity, from being collected; getContext returns null once it is gone.
     */
    public WeakReference<Context> contextRef;
    public IFlowCheck flowCheck;
    public boolean ocrStarted;
    public String clientVersion;
    public String uploadToken;
    public String certifyId;
    public boolean finished;
    public boolean autoRetry;

    /**
     * Generated at construction, regenerated by reset, and regenerated lazily by getRequestId if
     * it was set to null.
     */
    public String requestId = IdGenerator.generateId();
    /**
     * Both limits default to 20, and their setters ignore zero and negative values, so they stay
     * positive.
     */
    public int maxRetryCount = 20;
    public int maxPhotoCount = 20;
    /**
     * Defaults to true; only refreshEncryptionFlag lowers it, when the client config's upload
     * section reports a degrade.
     */
    public boolean encryptUpload = true;
    // Application级上下文
    public Context appContext;
    /**
     * Ensures getAppContext reports the missing-context error at most once per process; reset does
     * not clear it.
     */
    public AtomicBoolean initErrorReported = new AtomicBoolean(false);

    /**
     * Explicitly set OSS config; getOrLoadOssConfig prefers it over the one carried inside the
     * protocol.
     */
    public OSSConfig ossConfig;

    public Protocol protocol;

    /**
     * Follows whichever OSS config was last set through setOssConfig or loaded through
     * getOrLoadOssConfig.
     */
    public String bucketName;

    public IOcrResultCallback ocrCallback;
    /**
     * getErrorMessage consults this map first, so a value stored under an error code overrides the
     * bundled message text.
     */
    public Map<String, String> extras = new HashMap<>();
    public Class resultActivityClass;
    public boolean canceled;
    public JSONObject extraParams;

    public Class<? extends IDTFragment> fragmentClass;

    public Class<? extends IDTFragment> liveFragmentClass;

    public Class<? extends IDTFragment> faceFragmentClass;

    public Class<? extends IDTLoadingFragment> loadingFragmentClass;

    public boolean faceAuthEnabled;

    public WishConfig wishConfig;

    public boolean debugMode;

    public String bizMode;

    public String bizJson;

    public String sessionToken;

    /**
     * Three-state cache for isNearFarLiveness: -1 means not yet determined, 0 means absent and 1
     * means present.
     */
    public int livenessMode = -1;

    public String lastAction;

    public String customTag = "";

    /**
     * Expiry in seconds derived from the server time; -1 means not computed yet, and setProtocol
     * and reset return it to -1.
     */
    public long expireTime = -1;

    public boolean retryEnabled = false;

    public NetworkEnv networkEnv;

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public IOcrResultCallback getOcrCallback() {
        return ocrCallback;
    }

    /**
     * Double-checked locking: the unsynchronized first check avoids taking the lock once the
     * instance exists, and the second check inside the lock stops two threads that both saw null
     * from creating two instances.
     */
    public static FaceVerifyController getInstance() {
        if (instance == null) {
            synchronized (FaceVerifyController.class) {
                if (instance == null) {
                    instance = new FaceVerifyController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false when no OSS config was set explicitly; the protocol's OSS config is not
     * consulted here.
     */
    public boolean isUseOssAsPossible() {
        return this.ossConfig != null && this.ossConfig.useOSSAsPossible;
    }

    /**
     * @param code 核身错误码
     * @return 错误描述
     */
    public String getErrorMessage(String code) {
        // A prefixed code such as "VerifyError|X" is reduced to "X" before either lookup; code
        // must not be null, because startsWith is called on it.
        if (code.startsWith("VerifyError|")) {
            code = code.replace("VerifyError|", "");
        }
        // Reads the singleton's extras; a non-empty value there wins, and the asset is never read.
        String errMsg = getInstance().getExtra(code);
        if (!TextUtils.isEmpty(errMsg)) {
            return errMsg;
        }

        // 错误码对应的errMsg获取
        try {
            // The asset is parsed again on every call. The exact code is tried first, then the
            // code with "-Android" appended; a hit becomes the text followed by the code in
            // parentheses, e.g. value "timeout" for code "E1" gives "timeout（E1)".
            AssetManager assetManager = appContext.getResources().getAssets();
            InputStream inputStream = assetManager.open("dtf_code_config.json");
            String str = AssetFileReader.readAll(inputStream);
            JSONObject json = JSON.parseObject(str);
            if (json.containsKey(code)) {
                errMsg = json.getString(code) + "（" + code + ")";
            } else if (json.containsKey(code + "-Android")) {
                errMsg = json.getString(code + "-Android") + "（" + code + ")";
            } else {
                // With no entry, the result stays whatever getExtra returned (null or empty), and
                // the miss is logged.
                RecordService.getInstance().recordEvent(4, "errConfigParseError",
                        "msg", code + "'s reason is not exist.");
            }
        } catch (Throwable t) {
            // 读取失败时忽略
        }

        // A missing asset, a null appContext or unparsable JSON is swallowed by the catch above,
        // and the getExtra value is returned as well.
        return errMsg;
    }

    /**
     * Returns true and logs an expiredCertification event only when the given id is non-empty and
     * differs, ignoring case, from the current certifyId; since is logged as cost, and a null or
     * empty errMsg is logged as "NULL". After reset certifyId is "", so any non-empty id counts as
     * expired.
     */
    public boolean reportExpiredCertification(String expiredCertId, String action, long since, String errMsg) {
        if (!TextUtils.isEmpty(expiredCertId) && !expiredCertId.equalsIgnoreCase(getCertifyId())) {
            RecordService.getInstance().recordEvent(4, "expiredCertification",
                    "certifyId", expiredCertId,
                    "actionName", action,
                    "cost", String.valueOf(since),
                    "errMsg", TextUtils.isEmpty(errMsg) ? "NULL" : errMsg
            );
            return true;
        }
        return false;
    }

    public boolean reportExpiredCertificationQuietly(String expiredCertId, String action, long since) {
        return reportExpiredCertification(expiredCertId, action, since, null);
    }

    public OSSConfig getOssConfig() {
        return ossConfig;
    }

    /**
     * ossConfig must be non-null, because its BucketName is read before the field is stored.
     */
    public void setOssConfig(OSSConfig ossConfig) {
        this.bucketName = ossConfig.BucketName;
        this.ossConfig = ossConfig;
    }

    public void setUiListener(IDTUIListener uiListener) {
        this.uiListener = uiListener;
    }

    public IDTUIListener getUiListener() {
        return uiListener;
    }

    public IDTUIListener getDefaultUiListener() {
        return defaultUiListener;
    }

    public void setMaxPhotoCount(int photoCount) {
        if (photoCount > 0) {
            maxPhotoCount = photoCount;
        }
    }

    public int getMaxPhotoCount() {
        return maxPhotoCount;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public void setMaxRetryCount(int retryTimes) {
        if (retryTimes > 0) {
            maxRetryCount = retryTimes;
        }
    }

    public AndroidDocConfig getDocConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            return protocol.protocolContent.docConfig;
        }
        return null;
    }

    public AndroidDocConfig getAndroidDocConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            AndroidDocConfig docConfig = protocol.protocolContent.docConfig;
            if (docConfig != null) {
                return docConfig;
            }
        }
        return null;
    }

    public ProtocolContent getProtocolContent() {
        if (protocol != null) {
            return protocol.protocolContent;
        }
        return null;
    }

    /**
     * expireTime is cleared first so that getExpireTime recomputes it from the new protocol's
     * sceneEnv.
     */
    public void setProtocol(Protocol protocol) {
        expireTime = -1;
        this.protocol = protocol;
        if (protocol != null && protocol.protocolContent != null) {
            AndroidClientConfig androidClientConfig = protocol.protocolContent.androidClientConfig;
            // The client config's token is preferred; when it is missing or empty, the protocol
            // content's token is used instead. With a null protocol or content, the static cache
            // keeps its previous value.
            if (androidClientConfig != null && !TextUtils.isEmpty(androidClientConfig.token)) {
                FaceDataFrameInfo.info_cache = this.protocol.protocolContent.androidClientConfig.token;
            } else {
                FaceDataFrameInfo.info_cache = this.protocol.protocolContent.token;
            }
        }
        // Runs after the field is assigned, because applySimpleFlagsDetect reads the new protocol
        // through getClientConfig.
        applySimpleFlagsDetect();
    }

    /**
     * A null or empty token from the provider leaves the previous uploadToken in place, so the
     * method returns the last non-empty token, or null if none was ever obtained.
     */
    public String refreshUploadToken() {
        String token = DeviceTokenProvider.getDeviceToken(certifyId);
        if (token != null && !token.isEmpty()) {
            uploadToken = token;
        }
        return uploadToken;
    }

    public void setOcrStarted(boolean ocrStarted) {
        this.ocrStarted = ocrStarted;
    }

    public boolean isOcrStarted() {
        return ocrStarted;
    }

    /**
     * Returns true when OCR has started or automatic retry is on; either flag alone is enough.
     */
    public boolean isAuthReady() {
        return ocrStarted || isAutoRetry();
    }

    /**
     * Detection is switched off only when the simple flags contain an "enable" key whose value is
     * false; no config, no flags, no key or a true value all switch it on. The setting is a static
     * on SgomInfoManager, so it applies to the whole process.
     */
    public void applySimpleFlagsDetect() {
        AndroidClientConfig androidClientConfig = getClientConfig();
        if (androidClientConfig == null) {
            SgomInfoManager.setSimpleFlagsDetect(true);
            return;
        }

        JSONObject flagsJson = androidClientConfig.getSimpleFlags();
        if (flagsJson != null && flagsJson.containsKey("enable")) {
            boolean enable = flagsJson.getBooleanValue("enable");
            if (!enable) {
                SgomInfoManager.setSimpleFlagsDetect(false);
                return;
            }
        }

        SgomInfoManager.setSimpleFlagsDetect(true);
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean
                                     debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    /**
     * The old reference is cleared before it is replaced, so it no longer points at the previous
     * context.
     */
    public void setContext(Context context) {
        if (contextRef != null) {
            contextRef.clear();
        }
        this.contextRef
                = new WeakReference<Context>(context);
    }

    public String getBucketName() {
        return bucketName;
    }

    /**
     * When no application context was given, it is taken from the tracker's current context. The
     * first time this fallback runs, Z1045 is reported through reportErrorAndExit even if the
     * fallback succeeded; later calls do not report again because getAndSet then returns true.
     */
    public Context getAppContext() {
        if (appContext == null) {
            Context context = ActivityTracker.getInstance().getCurrentContext();
            initAppContext(context);

            if (!initErrorReported.getAndSet(true)) {
                reportErrorAndExit("Z1045", null);
            }
        }
        return appContext;
    }

    /**
     * Only the first non-null context is kept, and only its application context, so later calls
     * cannot replace it and no Activity is held through this field. Returns this for chaining.
     */
    public FaceVerifyController initAppContext(Context context) {
        if (appContext == null && context != null) {
            this.appContext = context.getApplicationContext();
        }
        return this;
    }

    public FaceVerifyController setResultCallback(IVerifyResultCallBack resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    public boolean isEncryptUpload() {
        return encryptUpload;
    }

    /**
     * 根据下发的上传配置决定是否加密上传，降级时不加密
     */
    public void refreshEncryptionFlag() {
        // Without an upload section the flag keeps its current value, which starts as true.
        AndroidClientConfig config = getClientConfig();
        if (config != null && config.getUpload() != null) {
            encryptUpload = !config.getUpload().encryptionDegrade;
        }

    }

    public String getRequestId() {
        // Covers a requestId that was set to null through setRequestId.
        if (requestId == null) {
            requestId = IdGenerator.generateId();
        }
        return requestId;
    }

    /**
     * 上报错误码，并在主线程回调结果后退出
     */
    public void reportErrorAndExit(final String errorCode, final String errMsg) {
        // Z1040 additionally triggers device info collection before the error is recorded.
        if ("Z1040".equals(errorCode)) {
            DeviceInfoCollector.collectDeviceInfo(getInstance().getAppContext());
        }
        RecordService.getInstance().recordEvent(2, "sendErrorCode",
                "errCode", errorCode);
        // When file logging is off, recorded events are flushed at once so that the error is not
        // lost when the flow exits.
        if (!RecordService.NEED_FILE_LOG) {
            RecordService.getInstance().flush(true);
        }
        // The callback must run on the main thread: from a background thread it is posted to the
        // main looper, otherwise it is called directly. The posted runnable reads resultCallback
        // only when it runs, so a reset in between means no callback is made.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (resultCallback != null)
                        resultCallback.sendResAndExit(errorCode, errMsg);
                }
            });
        } else {
            if (resultCallback != null)
                resultCallback.sendResAndExit(errorCode, errMsg);
        }
    }

    public Class getResultActivityClass() {
        return resultActivityClass;
    }

    public void setResultActivityClass(Class resultActivityClass) {
        this.resultActivityClass = resultActivityClass;
    }

    /**
     * 采集帧数上限，下发值至少为10，未下发时为30
     */
    public int getCaptureFrameLimit() {
        // A configured positive limit is raised to at least 10 (5 gives 10, 25 gives 25); a
        // missing config, or a limit of zero or less, gives 30.
        AndroidClientConfig clientConfig = getClientConfig();
        if (null != clientConfig) {
            Coll coll = clientConfig.getColl();
            if (null != coll) {
                int frameLimit = coll.getCaptureFrameLimit();
                if (frameLimit > 0) {
                    return Math.max(frameLimit, 10);
                }
            }
        }

        return 30;
    }

    /**
     * The value is written into the current client config's suitable map, so it lasts only as long
     * as that protocol; with no client config the call does nothing.
     */
    public void setSuitableType(String type) {
        AndroidClientConfig androidClientConfig = getClientConfig();
        if (androidClientConfig != null) {
            androidClientConfig.suitable.put("suitableType", type);
        }
    }

    public String getSuitableType() {
        AndroidClientConfig androidClientConfig = getClientConfig();
        // Returns "0" when there is no config, no map or no suitableType entry.
        if (androidClientConfig != null && androidClientConfig.suitable != null && androidClientConfig.suitable.containsKey("suitableType")) {
            return androidClientConfig.suitable.get("suitableType");
        } else {
            return "0";
        }
    }

    public String refreshGuardToken() {
        uploadToken = refreshUploadToken();
        return uploadToken;
    }

    /**
     * EKYC mode fetches an apdid token, and other modes fetch a guard token; the token is also
     * written into bizJson under "apdidToken" or "guardToken". If bizJson cannot be parsed it is
     * left unchanged, but the token is still returned.
     */
    public String refreshDeviceTokens() {
        if (!isEkycMode()) {
            String token = refreshGuardToken();
            if (!TextUtils.isEmpty(bizJson)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(bizJson);
                    jsonObject.put("guardToken", token);
                    bizJson = jsonObject.toJSONString();
                } catch (Throwable e) {
                    // ignore
                }
            }
            return token;
        } else {
            String apdidToken = DeviceTokenProvider.getApdidToken(certifyId);
            if (!TextUtils.isEmpty(bizJson)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(bizJson);
                    jsonObject.put("apdidToken", apdidToken);
                    bizJson = jsonObject.toJSONString();
                } catch (Throwable e) {
                    // ignore
                }
            }
            return apdidToken;
        }
    }

    public boolean isNfcDoc() {
        if (protocol != null && protocol.protocolContent != null) {
            AndroidDocConfig docConfig = protocol.protocolContent.docConfig;

            if (docConfig != null && docConfig.getColl() != null) {
                // Returns true only when the doc collection opType is exactly "NFC"
                // (case-sensitive); any missing level gives false.
                return "NFC".equals(protocol.protocolContent.docConfig.getColl().opType);
            }
        }
        return false;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getCustomTag() {
        return customTag;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    public FaceVerifyController setFlowCheck(IFlowCheck flowCheck) {
        this.flowCheck = flowCheck;
        return this;
    }

    public String getLastAction() {
        return lastAction;
    }

    public void setLastAction(String lastAction) {
        this.lastAction = lastAction;
    }

    /**
     * Returns false when no flow check is registered; otherwise it returns the flow check's own
     * result.
     */
    public boolean routeToNextFlow(Context context, String nextFlow, String lastAction, Map<String, Object> bizArgs) {
        if (flowCheck != null) {
            return flowCheck.gotoNextFlow(context, nextFlow, lastAction, bizArgs);
        }
        return false;
    }

    public FaceVerifyController setBizJson(String bizJson) {
        this.bizJson = bizJson;
        return this;
    }

    /**
     * Every read refreshes the device tokens first, so the returned JSON carries the latest token,
     * and the stored bizJson is rewritten as a side effect.
     */
    public String getBizJson() {
        refreshDeviceTokens();
        return bizJson;
    }

    public FaceVerifyController setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public FaceVerifyController setOcrCallback(IOcrResultCallback ocrCallback) {
        this.ocrCallback = ocrCallback;
        return this;
    }

    /**
     * Null keys are ignored, while null values are stored.
     */
    public void putExtra(String key, String value) {
        if (key != null) {
            extras.put(key, value);
        }
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * Created lazily; keys in jo overwrite earlier entries with the same name, and reset drops
     * everything merged so far.
     */
    public void addExtraParams(JSONObject jo) {
        if (extraParams == null) {
            extraParams = new JSONObject();
        }
        extraParams.putAll(jo);
    }

    public JSONObject getExtraParams() {
        return extraParams;
    }

    /**
     * A custom liveness fragment is logged as a "liveness" customContent event; passing null
     * clears it without logging.
     */
    public void setLiveFragmentClass(Class<? extends IDTFragment> liveFragmentClass) {
        this.liveFragmentClass = liveFragmentClass;
        if (liveFragmentClass != null) {
            RecordService.getInstance().recordEvent(2, "customContent",
                    "type", "liveness",
                    "msg", liveFragmentClass.getName());
        }

    }

    public Class<? extends IDTFragment> getLiveFragmentClass() {
        return liveFragmentClass;
    }

    public Class<? extends IDTLoadingFragment> getLoadingFragmentClass() {
        return loadingFragmentClass;
    }

    /**
     * Logs a non-null class as a "guide" customContent event and returns this for chaining.
     */
    public FaceVerifyController setLoadingFragmentClass(Class<? extends IDTLoadingFragment> loadingFragmentClass) {
        this.loadingFragmentClass = loadingFragmentClass;
        if (this.loadingFragmentClass != null) {
            RecordService.getInstance().recordEvent(2, "customContent",
                    "type", "guide",
                    "msg", this.loadingFragmentClass.getName());
        }
        return this;
    }

    public Class<? extends IDTFragment> getFragmentClass() {
        return fragmentClass;
    }

    public void setFragmentClass(Class<? extends IDTFragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public Class<? extends IDTFragment> getFaceFragment() {
        return faceFragmentClass;
    }

    public void setFaceFragmentClass(Class<? extends IDTFragment> fragmentClass) {
        this.faceFragmentClass = fragmentClass;
    }

    public boolean isFaceAuthEnabled() {
        return faceAuthEnabled;
    }

    public void setFaceAuthEnabled(boolean faceAuthEnabled) {
        this.faceAuthEnabled = faceAuthEnabled;
    }

    /**
     * The protocol-based getters read the client config through this null chain; null means no
     * protocol is set or it carries no Android client config.
     */
    public AndroidClientConfig getClientConfig() {
        if (protocol != null &&
                protocol.protocolContent != null &&
                protocol.protocolContent.androidClientConfig != null) {
            return protocol.protocolContent.androidClientConfig;
        }
        return null;
    }

    /**
     * 下发的sdkActionList中是否包含ocr
     */
    public boolean hasOcrAction() {
        // Action names are compared case-insensitively, so "OCR" matches as well.
        AndroidClientConfig androidClientConfig = getClientConfig();
        if (androidClientConfig == null) {
            return false;
        }
        ArrayList<SDKAction> sdkActionList = androidClientConfig.getSdkActionList();
        if (sdkActionList != null && sdkActionList.size() > 0) {
            for (SDKAction action : sdkActionList) {
                if ("ocr".equalsIgnoreCase(action.actionName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 下发的ui类型是否为993
     *
     * @return
     */
    public boolean isCustomUiMode() {
        // Returns false when no client config is present.
        AndroidClientConfig androidClientConfig = getClientConfig();
        if (androidClientConfig != null) {
            int ui = androidClientConfig.getUi();
            return ui == 993;
        }
        return false;
    }

    /**
     * Each call logs the requested category before building the config; the message comes from the
     * config that UiConfigFactory returns for catType and errCode.
     */
    public String getCustomUiErrorMsg(int catType, String errCode) {
        RecordService.getInstance().recordEvent(2, "customContent",
                "type", "ui", "paramType", String.valueOf(catType));
        CustomUIConfig customConfig = UiConfigFactory.getCustomUiConfig(catType, errCode);
        customConfig.isValid();
        return customConfig.getErrMsg();
    }

    public NetworkEnv getNetworkEnv() {
        return networkEnv;
    }

    public void setNetworkEnv(NetworkEnv env) {
        this.networkEnv = env;
    }

    public NavigatePage getNavigatePage() {
        // The solution config's navi takes precedence; the client config's navi is used only when
        // the former is absent.
        if (protocol != null && protocol.protocolContent != null) {
            SolutionConfig solutionConfig = protocol.protocolContent.solutionConfig;
            NavigatePage navi = null;
            if (solutionConfig != null) {
                navi = solutionConfig.navi;
            }
            if (navi == null) {
                AndroidClientConfig androidClientConfig = protocol.protocolContent.androidClientConfig;
                if (androidClientConfig != null) {
                    navi = androidClientConfig.getNavi();
                }
            }
            return navi;
        }
        return null;
    }

    /**
     * @return 算法配置的活体组合中是否包含NearFarLiveness，结果会被缓存
     */
    public boolean isNearFarLiveness() {
        // The result is cached only once the algorithm config exists. While the client config or
        // algorithm is missing, livenessMode stays -1 and the check runs again on the next call.
        // The config is read through the singleton.
        if (livenessMode == -1) {
            FaceVerifyController faceVerifyController = FaceVerifyController.getInstance();
            AndroidClientConfig androidClientConfig = faceVerifyController.getClientConfig();
            if (androidClientConfig != null) {
                JSONObject algorithm = androidClientConfig.getAlgorithm();
                if (algorithm != null) {
                    JSONArray list = algorithm.getJSONArray("liveness_combination");
                    // A missing liveness_combination array counts as absent and caches 0.
                    if (list != null && list.contains("NearFarLiveness")) {
                        livenessMode = 1;
                    } else {
                        livenessMode = 0;
                    }
                }
            }
        }
        return livenessMode == 1;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public WishConfig getWishConfig() {
        return wishConfig;
    }

    /**
     * A non-null config resets UiConfigFactory so that UI configs are rebuilt for it; setting null
     * leaves the factory as it is.
     */
    public void setWishConfig(WishConfig wishConfig) {
        if (wishConfig != null) {
            UiConfigFactory.reset();
        }
        this.wishConfig = wishConfig;
    }

    public boolean isAutoRetry() {
        return this.autoRetry;
    }

    public FaceVerifyController setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
        return this;
    }

    public boolean isEkycMode() {
        return "EKYC".equals(bizMode);
    }

    public OSSConfig getDtOssConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            return protocol.protocolContent.dtOSSConfig;
        }
        return null;
    }

    /**
     * An explicitly set ossConfig wins; otherwise the protocol's dtOSSConfig is returned, and when
     * present its bucket name replaces bucketName.
     */
    public OSSConfig getOrLoadOssConfig() {
        if (ossConfig != null) {
            return this.ossConfig;
        } else {
            OSSConfig dtOssConfig = getDtOssConfig();
            if (dtOssConfig != null) {
                this.bucketName = dtOssConfig.BucketName;
            }
            return dtOssConfig;
        }
    }

    public long getExpireTime() {
        // Computed once and cached until setProtocol or reset sets it back to -1.
        if (expireTime != -1) {
            return expireTime;
        } else {
            AndroidClientConfig androidClientConfig = getClientConfig();
            if (androidClientConfig != null) {
                SceneEnv sceneEnv = androidClientConfig.getSceneEnv();
                if (sceneEnv != null) {
                    try {
                        // sysTime is in milliseconds, so dividing by 1000 and adding 15*60 gives
                        // an expiry 15 minutes later, in seconds; e.g. "120000" becomes 120 + 900
                        // = 1020. A zero value or an unparsable string is logged and leaves
                        // expireTime at -1, so the next call tries again.
                        long sysTime = Long.parseLong(sceneEnv.sysTime);
                        if (sysTime != 0) {
                            //sysTime单位ms
                            expireTime = sysTime / 1000 + 15 * 60;
                        } else {
                            RecordService.getInstance().recordEvent(3, "ossExpiresException",
                                    "errMsg", "sysTime is null");
                        }
                    } catch (Throwable t) {
                        RecordService.getInstance().recordEvent(3, "ossExpiresException",
                                "errMsg", RecordService.getStackTraceString(t));
                    }
                }

            }
        }
        return expireTime;
    }

    /**
     * Clears per-session callbacks, ids and caches; the protocol, OSS config, bizJson, appContext,
     * flow type and flags such as finished keep their values.
     */
    public void reset() {
        flowCheck = null;
        ocrCallback = null;
        resultCallback = null;
        uiListener = null;
        requestId = IdGenerator.generateId();
        extraParams = null;
        loadingFragmentClass = null;
        liveFragmentClass = null;
        wishConfig = null;
        UiConfigFactory.reset();
        extras.clear();
        // The context reference is cleared but the field is kept, so getContext returns null until
        // setContext is called again.
        try {
            WeakReference<Context> contextRef = this.contextRef;
            if (contextRef != null) {
                contextRef.clear();
            }
        } catch (Throwable t) {
            // ignore
        }
        ClientConfigUtil.ooo0o0o();
        autoRetry = false;
        canceled = false;
        // certifyId becomes an empty string, not null.
        certifyId = "";
        livenessMode = -1;
        expireTime = -1;
        sessionToken = null;
    }

}
