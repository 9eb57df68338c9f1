/*
 * Connects a cloud recognition SDK to app services: init stores the host AppContext and hands
 * CroManager a CloudConfig built from anonymous adapters. Those adapters read location, the login
 * token, settings and the host config when they are called. They forward logging, caching,
 * downloads and ASR requests to this class's static methods. The ASR calls, addSegment and
 * getModel, read a route config and build a JSON request description with url, method, a list of
 * sign field names, a body and an optional Host header. They pass its text to NetworkClient and
 * map the Bundle result back to the SDK callback.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valdevia.multicloud.api.bean.ApiRequestConfig;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudSdkBridge {
    /**
     * Null until init runs, and the adapters that call getHost dereference it, so those paths need
     * init to have run first.
     */
    public static AppContext host;

    /**
     * Reads the "ajx_cloud_nativeDepend" setting as JSON and returns its "perfConfig" field as
     * text. An empty setting or a parse error gives null, and the error is reported; a setting
     * without that field gives "" from optString.
     */
    public static String getPerfConfig() {
        try {
            AjxSettings instance = ServiceLocator.get(AjxSettings.class);
            String ajx_cloud_nativeDepend = instance.getString("ajx_cloud_nativeDepend", "");
            if (!TextUtils.isEmpty(ajx_cloud_nativeDepend)) {
                JSONObject jsonObject = new JSONObject(ajx_cloud_nativeDepend);
                return jsonObject.optString("perfConfig");
            } else {
                return null;
            }
        } catch (Exception e) {
            ErrorReporter2.report(e);
            return null;
        }
    }

    public static AppContext getHost() {
        return host;
    }

    /**
     * host is assigned before CroManager.init, so adapters that call getHost work even if the
     * manager calls them during its own init.
     */
    public static void init(@NonNull AppContext appContext) {
        host = appContext;
        CroManager.getInstance().init(appContext, buildConfig());
    }

    /**
     * Most adapter methods look up their service through ServiceLocator at call time, so values
     * such as adcode or login state are current on each call. Each call builds a new CloudConfig.
     */
    public static CloudConfig buildConfig() {
        CloudConfig.Builder builder = new CloudConfig.Builder();
        builder.setConfigStringProvider(new ConfigStringProvider() {
            @Override
            public String getConfigString() {
                return CloudSdkBridge.getAudioRecordConfig();
            }
        });
        builder.setCroInfoProvider(new CroInfoProvider() {
            @Override
            public String getAdCode() {
                LocationService locationService =
                        ServiceLocator.get(LocationService.class);
                return locationService.getAdCode();
            }

            @Override
            public String getCityCode() {
                LocationService locationService =
                        ServiceLocator.get(LocationService.class);
                return locationService.getCityCode();
            }

            @Override
            public boolean isLoggedIn() {
                // Login is judged only by a non-empty token under "login_token_key" in the
                // namespace named by PrefsHolder.SharedPreferences. A missing key yields "" and so
                // false.
                String nameSapce = PrefsHolder.SharedPreferences.toString();
                KeyValueStore keyValueStore = ServiceLocator.get(KeyValueStore.class);
                String token = keyValueStore.getString(nameSapce, "login_token_key", "");
                return !TextUtils.isEmpty(token);
            }

            @Override
            public String getCroPublicKey() {
                return CloudSdkBridge.getHost().getConfig().getString("croPublicKey");
            }
        });
        builder.setCroCallback(new CroCallback() {
            @Override
            public boolean isDebug() {
                return CloudSdkBridge.getHost().getConfig().isDebug();
            }

            @Override
            public void logEvent(Map<String, String> map) {
                AnalyticsLogger logger = ServiceLocator.get(AnalyticsLogger.class);
                logger.logEvent("CRO", map);
            }

            @Override
            public void logSecurity(String message) {
                // Security messages go to both SecurityLogger and the analytics debug log, and
                // only when the host config is in debug mode; otherwise they are dropped.
                if (CloudSdkBridge.getHost().getConfig().isDebug()) {
                    SecurityLogger securityLogger = ServiceLocator.get(SecurityLogger.class);
                    securityLogger.log("Security", message);
                    AnalyticsLogger logger = ServiceLocator.get(AnalyticsLogger.class);
                    logger.debug("paas.main", "native", message);
                }

            }

            @Override
            public boolean isPublishEnv() {
                // TextUtils.equals accepts null, so a missing "env" value gives false instead of
                // throwing.
                return TextUtils.equals("publish", CloudSdkBridge.getHost().getConfig().getString("env"));
            }
        });
        // The namespace and store are resolved once here and captured by the cache store, so every
        // SDK cache key lives in this one namespace.
        final String prefsKey = PrefsHolder.save_cro_data.toString();
        final KeyValueStore store = ServiceLocator.get(KeyValueStore.class);
        builder.setCacheStore(new CacheStore() {
            @Override
            public Map<String, ?> getAll() {
                return store.getAll(prefsKey);
            }

            @Override
            public void put(String key, String value) {
                store.putString(prefsKey, key, value);
            }

            @Override
            public String getSdRoot() {
                // sdRoot from the host config is resolved against the host Context by PathUtils on
                // every call, so a changed host config shows up on the next call.
                return PathUtils.resolve(
                        CloudSdkBridge.getHost().getContext(),
                        CloudSdkBridge.getHost().getConfig().getString("sdRoot"));
            }

            @Override
            public void remove(String key) {
                store.remove(prefsKey, key);
            }
        });
        // Forwards model fetches, segment uploads and downloads to the static methods below,
        // passing the current host.
        builder.setAsrClient(new AsrClient() {
            @Override
            public void getModel(String md5, String sdkRequestBody, ResultCallback4 callback) {
                CloudSdkBridge.getModel(CloudSdkBridge.getHost(), md5, sdkRequestBody, callback);
            }

            @Override
            public void addSegment(SegmentRequest segment, ResultCallback4 callback) {
                CloudSdkBridge.addSegment(CloudSdkBridge.getHost(), segment, callback);
            }

            @Override
            public void downloadFile(String url, File target, DownloadCallback callback) {
                CloudSdkBridge.downloadFile(url, target, callback);
            }

            @Override
            public void queryModel(String productId, String version, String md5, final long timeout, final ResultCallback4 callback) {

            }
        });
        builder.setRecognizerHost(new RecognizerHost() {
            @Override
            public void setAudioLifecycleListener(AudioLifecycleListener listener) {
                MessageBus messageBus = ServiceLocator.get(MessageBus.class);
                // The listener is captured in the lambda, so a null listener turns every later
                // event into a no-op instead of failing when the subscription is made.
                messageBus.subscribe((state, status) -> {
                    if (listener == null) return;
                    listener.onAudioState(state, status);
                });
            }

            @Override
            public void setPcmDataListener(PcmDataListener listener) {
                MessageBus messageBus = ServiceLocator.get(MessageBus.class);
                // Text and label events are forwarded the same way, each behind the same null
                // check.
                messageBus.subscribeText(new TextListener() {
                    @Override
                    public void onText(String text) {
                        if (listener == null) return;
                        listener.onText(text);
                    }

                    @Override
                    public void onLabel(String label) {
                        if (listener == null) return;
                        listener.onLabel(label);
                    }
                });
            }
        });
        return builder.build();
    }

    /**
     * Returns total RAM in bytes as a boxed long, or an Integer 0 when the service is missing or
     * the call throws. getModel puts the result straight into JSON, where both forms become
     * numbers.
     */
    public static Object getTotalMemory(Context context) {
        ActivityManager activityManager;
        try {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo);
                return memoryInfo.totalMem;
            }
        } catch (Throwable t) {
            ErrorReporter2.report(t);
        }
        return 0;
    }

    /**
     * Supplies the SDK's config string through ConfigStringProvider. It is never null: "" stands
     * for no config.
     */
    public static String getAudioRecordConfig() {
        return loadAudioRecordConfig();
    }

    public static void addSegment(AppContext h, final SegmentRequest params, final ResultCallback4 callback) {
        // The "ASR_ADD_SEGMENT" route supplies domain, path and host, and the url is domain
        // followed by path.
        String addSegConfigJson = ServiceLocator.get(ApiConfigProvider.class).getRouteConfig("ASR_ADD_SEGMENT");
        ApiRequestConfig config = JsonParser.fromJson(addSegConfigJson, ApiRequestConfig.class);

        String url = config.getDomain() + config.getPath();

        String host = config.getHost();
        // Boolean.parseBoolean is true only for "true" in any case, so a null or any other flag
        // keeps the route url. When the flag is set and requestMode is anything but 1,
        // params.overrideUrl replaces the url.
        if (Boolean.parseBoolean(h.getConfig().getString("isOnlineRideHailing")) && params.requestMode != 1) {
            url = params.overrideUrl;
        }

        // An empty url, for example from an empty overrideUrl, ends the call here and the callback
        // is never called.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        JSONObject input = new JSONObject();
        try {
            input.put("url", url);
            input.put("method", "post");

            LocationService locationService = ServiceLocator.get(LocationService.class);
            String adCode = locationService.getAdCode();
            JSONObject body = new JSONObject();
            body.put("tenantId", ServiceLocator.get(AppIdProvider.class).getTenantId());
            body.put("adcode", adCode);
            body.put("content", params.content);
            body.put("domainType", params.domainType);
            body.put("source", params.source);

            String serviceType = params.serviceType;
            if (!TextUtils.isEmpty(serviceType)) {
                body.put("serviceType", serviceType);
            }

            String standardSource = params.standardSource;
            if (!TextUtils.isEmpty(standardSource)) {
                body.put("standardSource", standardSource);
            }

            body.put("itinerarySign", params.itinerarySign);
            body.put("transfer", params.transfer);
            body.put("orderType", params.orderType);


            // For a transfer request, orderId, segmentIndex and nonsupportType are left out of the
            // body.
            if (!params.transfer) {
                body.put("orderId", params.orderId);
                body.put("segmentIndex", params.segmentIndex);
                body.put("nonsupportType", params.nonsupportType);
            }

            // aosSign holds only a "sign" array of the names tenantId, _yy_ts and channel; no
            // values are attached here.
            JSONObject signObj = new JSONObject();
            JSONArray signArr = new JSONArray();
            signArr.put("tenantId");
            signArr.put("_yy_ts");
            signArr.put("channel");
            signObj.put("sign", signArr);
            input.put("aosSign", signObj);

            input.put("body", body);
            // A Host header is sent only when the route config names a host; otherwise the request
            // has no headers object.
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                input.put("headers", headers);
            }
        } catch (JSONException e) {
        }
        NetworkClient networkClient = ServiceLocator.get(NetworkClient.class);
        networkClient.fetch(input.toString(), new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                // A null callback discards the result. Otherwise the Bundle's "statusCode", which
                // Bundle.getInt reads as 0 when absent, and its "response" text are passed on.
                if (callback == null) return;
                int code = result.getInt("statusCode");
                String message = result.getString("response");
                callback.onResult(code, message);
            }
        });
    }

    /**
     * Reduces an adcode to its city-level form; the listed municipalities map to "&lt;prefix&gt;0100".
     */
    public static String normalizeAdcode(String adCode) {
        // Empty input gives null, and so does any parse failure.
        if (TextUtils.isEmpty(adCode)) {
            return null;
        }
        try {
            double adcodeInt = Double.parseDouble(adCode);
            // Outside 110000..829999 the text of the double is returned, e.g. "100000" gives
            // "100000.0".
            if (adcodeInt < 110000 || adcodeInt > 829999) {
                return "" + adcodeInt;
            }
            double adcodeIntPr = Math.floor(adcodeInt / 10000);
            // The leading two digits as a number: "310115" gives floor(31.0115) = 31, which is
            // listed, so "31.0" is cut at the dot and "310100" is returned.
            if (adcodeIntPr == 11 ||
                    adcodeIntPr == 12 ||
                    adcodeIntPr == 31 ||
                    adcodeIntPr == 50 ||
                    adcodeIntPr == 81 ||
                    adcodeIntPr == 82) {
                String prefix = "" + adcodeIntPr;
                return prefix.split("\\.")[0] + "0100";
            }
            // Codes whose third and fourth digits are "90" are returned unchanged, e.g. "429004".
            if (TextUtils.equals(adCode.substring(2, 4), "90")) {
                return adCode;
            }
            // Otherwise the last two digits are zeroed: "440305" gives floor(4403.05) * 100 =
            // 440300.0, returned as "440300".
            String nAdcode = "" + Math.floor(adcodeInt / 100) * 100;
            return nAdcode.split("\\.")[0];
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True only when perfConfig parses as JSON with "enable" true; an empty, missing or malformed
     * config gives false.
     */
    public static boolean isPerfEnabled() {
        String perfConfig = getPerfConfig();
        if (!TextUtils.isEmpty(perfConfig)) {
            try {
                JSONObject o = new JSONObject(perfConfig);
                return o.optBoolean("enable", false);
            } catch (JSONException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void downloadFile(String url, File target, final DownloadCallback callback) {
        // Returns without a word if any argument is null, so in that case no callback ever fires.
        if (url == null || target == null || callback == null) {
            return;
        }
        JSONObject config = new JSONObject();
        try {
            config.put("url", url);
            String path = target.getAbsolutePath();
            config.put("file_path", path);
        } catch (JSONException e) {

        }
        NetworkClient networkClient = ServiceLocator.get(NetworkClient.class);
        networkClient.downloadFile(config.toString(), new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                // NetworkClient reports each step as a Bundle keyed by "event", and empty or
                // unknown events are ignored. Each case reads its own keys; onProgress, for
                // example, passes total and then position.
                String event = result.getString("event");
                if (TextUtils.isEmpty(event)) {
                    return;
                }
                switch (event) {
                    case "onFinish":
                        callback.onFinish();
                        break;
                    case "onError":
                        int errorCode = result.getInt("errorCode");
                        int statusCode = result.getInt("statusCode");
                        callback.onError(errorCode, statusCode);
                        break;
                    case "onProgress":
                        long progressTotal = result.getLong("total");
                        long position = result.getLong("position");
                        callback.onProgress(progressTotal, position);
                        break;
                    case "onStart":
                        long startTotal = result.getLong("total");
                        int responseCode = result.getInt("responseCode");
                        callback.onStart(startTotal, responseCode);
                        break;
                    default:
                        break;

                }
            }
        });
    }

    @NonNull
    public static String loadAudioRecordConfig() {
        AjxSettings instance = ServiceLocator.get(AjxSettings.class);
        String nativeCloudStr = instance.getString("ajx_cloud_nativeCloud", "");
        String cloudConf = "";
        if (TextUtils.isEmpty(nativeCloudStr)) {
            return cloudConf;
        }
        try {
            JSONObject o = new JSONObject(nativeCloudStr);
            JSONObject common = o.optJSONObject("COMMON");
            if (common != null) {
                JSONObject audioRecordConfig = common.optJSONObject("audioRecordCROConfig");
                if (audioRecordConfig != null) {
                    // An explicit enableMemOpt in the remote config is kept. Only when it is
                    // absent is it filled from isPerfEnabled, so {"a":1} with perf enabled becomes
                    // {"a":1,"enableMemOpt":true}.
                    if (!audioRecordConfig.has("enableMemOpt")) {
                        audioRecordConfig.put("enableMemOpt", isPerfEnabled());
                    }
                    return audioRecordConfig.toString();
                } else {
                    return cloudConf;
                }
            } else {
                return cloudConf;
            }
        } catch (Exception e) {
            ErrorReporter2.report(e);
            return cloudConf;
        }
    }

    /**
     * Requests a recognition model from the "ASR_GET_MODEL" route. The body describes device, app
     * and location, and the SDK's request body and md5 are passed through unchanged.
     */
    public static void getModel(AppContext target, final String md5, final String sdkRequestBody, final ResultCallback4 callback) {

        String asrGetModelConfigStr = ServiceLocator.get(ApiConfigProvider.class).getRouteConfig("ASR_GET_MODEL");
        ApiRequestConfig config = JsonParser.fromJson(asrGetModelConfigStr, ApiRequestConfig.class);
        String url = config.getDomain() + config.getPath();
        String host = config.getHost();

        JSONObject parameters = new JSONObject();
        try {
            parameters.put("url", url);
            parameters.put("method", "post");
            JSONObject signObj = new JSONObject();
            JSONArray signArr = new JSONArray();
            signArr.put("channel");
            signArr.put("tenantId");
            signArr.put("rid");
            signObj.put("sign", signArr);
            parameters.put("aosSign", signObj);

            LocationService locationService = ServiceLocator.get(LocationService.class);
            String adcode = locationService.getAdCode();
            JSONObject body = new JSONObject();
            body.put("tenantId", ServiceLocator.get(AppIdProvider.class).getTenantId());
            // The raw adcode is sent as originalAdCode and the normalized one as adcode, so
            // "310115" is sent next to "310100".
            String originalAdCode = adcode;
            body.put("originalAdCode", originalAdCode);
            adcode = normalizeAdcode(adcode);
            body.put("adcode", adcode);

            String diu = ServiceLocator.get(DeviceIdProvider.class).getDiu();
            // Falls back to the adiu when the diu is empty.
            if (TextUtils.isEmpty(diu)) {
                diu = ServiceLocator.get(DeviceIdProvider.class).getAdiu();
            }
            body.put("diu", diu);
            body.put("appVersion", target.getConfig().getString("versionName"));
            // algorithmCode and sysType are fixed values; sysVersion and deviceType come from
            // Build.
            body.put("algorithmCode", "1.0.0");
            body.put("sysType", 2);
            body.put("sysVersion", Build.VERSION.RELEASE);
            body.put("deviceType", Build.MANUFACTURER);
            Object totalMem = getTotalMemory(target.getContext());
            body.put("totalMem", totalMem);
            body.put("sdkRequestBody", sdkRequestBody);
            body.put("md5", md5);
            parameters.put("body", body);
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                parameters.put("headers", headers);
            }
        } catch (JSONException e) {

        }
        NetworkClient networkClient = ServiceLocator.get(NetworkClient.class);
        networkClient.fetch(parameters.toString(), new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                // The same Bundle keys as in addSegment are read, and the result is dropped when
                // callback is null.
                int code = result.getInt("statusCode");
                String message = result.getString("response");
                if (callback != null) {
                    callback.onResult(code, message);
                }
            }
        });
    }
}
