/*
 * Router-registered singleton that serves the NetworkClient interface and also receives app
 * lifecycle callbacks. Plain HTTP calls go to a RequestManager, file downloads go to the shared
 * DownloadManager, and network-state observers go to NetworkStateMonitor. onAppCreate must run
 * before any request method, because requestManager stays null until then. That same step copies a
 * saved debug host into the app config and fills deviceInfo before handing it to the
 * RequestManager. Cloud-config actions update static NetworkConfig flags, and the foreground and
 * background callbacks write a "1"/"0" flag into the app config.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.valdevia.router.interfaces.annotation.RouterService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

@RouterService(interfaces = {AppLifecycleService.class, NetworkClient.class}, singleton = true, priority = 1100)
public class AjxNetworkService extends AppServiceBase implements NetworkClient {
    // Created only in onAppCreate, so every request-forwarding method needs that callback to have
    // run first.
    public RequestManager requestManager;
    // Filled by fillDeviceInfo, then passed by reference to the RequestManager constructor.
    public final Map<String, String> deviceInfo = new HashMap<>();

    // Flattens the top-level keys of a JSON object into string pairs using optString, so a nested
    // object or number ends up as its text form; a null object yields an empty map.
    public static Map<String, String> jsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<>(5);
        if (json != null) {
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    // Works only in debug packages; any other build shows a toast and changes nothing, neither the
    // stored value nor the config.
    @Override
    public void changeDebugHost(String changedHost) {
        // 仅 Debug 包允许切换域名
        if (!mAppContext.getConfig().isDebugPackage()) {
            ServiceLocator.get(ToastService.class)
                    .show("修改失败，仅支持Debug包...");
            return;
        }
        // The override is saved under "ajx_change_new_host" in the "debug_config" store, which
        // onAppCreate reads back on the next start.
        KeyValueStore store = ServiceLocator.get(KeyValueStore.class);
        StoredValue sv = store.get("debug_config");
        // A null or empty host deletes the saved override, so the next start goes back to the
        // default host.
        if (TextUtils.isEmpty(changedHost)) {
            ServiceLocator.get(ToastService.class)
                    .show("Native更新域名成功...恢复线上");
            sv.remove("ajx_change_new_host");
        } else {
            ServiceLocator.get(ToastService.class).show("Native更新域名成功..." + changedHost);
            sv.putString("ajx_change_new_host", changedHost);
        }
        // The raw argument is written even when it is null or empty, which clears the live
        // override in the config for this session too.
        mAppContext.getConfig().put("changeHost", changedHost);
    }

    // 解析云控下发的网络配置
    public static void parseNativeConfig(String content) {
        try {
            JSONObject obj = new JSONObject(content);
            // For {"brEncodingEnable":"1","networkSdkUploadExceptionMaxCount":50} the flag becomes
            // true and the limit 50; "true" or any other text gives false, and a missing count
            // gives 20.
            String brEncoding = obj.optString("brEncodingEnable");
            int count = obj.optInt("networkSdkUploadExceptionMaxCount", 20);
            // If the content throws while being parsed, the catch is reached before either static
            // field is written, so both keep their earlier values.
            NetworkConfig.brEncodingEnable = "1".equals(brEncoding);
            NetworkConfig.uploadExceptionMaxCount = count;
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void sendRequest(String id, String aspId, ResultListener2 listener) {
        requestManager.sendRequest(id, aspId, listener);
    }

    @Override
    public void startDownload(String taskInfo, DownloadListener listener) {
        DownloadTask task = parseDownloadTask(taskInfo);
        DownloadManager.get().enqueue(task, listener);
    }

    // A fresh random UUID serves as the request id and is returned, so the caller can match it
    // with the request it started.
    @Override
    public String postBytes(String url, byte[] data, ResponseCallback callback) {
        String requestId = UUID.randomUUID().toString();
        requestManager.postBytes(requestId, url, data, callback);
        return requestId;
    }

    // Turns each download callback into a Bundle whose "event" entry names the callback, so a
    // single BundleCallback receives all four events.
    @Override
    public void downloadFile(String taskInfo, BundleCallback callback) {
        DownloadTask task = parseDownloadTask(taskInfo);
        DownloadManager.get().enqueue(task, new DownloadListener() {
            @Override
            public void onProgress(long progress, long size) {
                Bundle bundle = new Bundle();
                bundle.putString("event", "onProgress");
                bundle.putLong("total", size);
                bundle.putLong("position", progress);
                callback.onResult(bundle);
            }

            // The download layer's code is sent as "errorCode" and the server's code as
            // "statusCode".
            @Override
            public void onError(int repsCode, int serverCode) {
                Bundle bundle = new Bundle();
                bundle.putString("event", "onError");
                bundle.putInt("errorCode", repsCode);
                bundle.putInt("statusCode", serverCode);
                callback.onResult(bundle);
            }

            @Override
            public void onStart(long fileLength, Map<String, List<String>> headers, int code) {
                Bundle bundle = new Bundle();
                bundle.putString("event", "onStart");
                bundle.putLong("total", fileLength);
                bundle.putInt("responseCode", code);
                callback.onResult(bundle);
            }

            // A finished download carries only the event name; the result object is not copied
            // into the Bundle.
            @Override
            public void onFinish(DownloadResult response) {
                Bundle bundle = new Bundle();
                bundle.putString("event", "onFinish");
                callback.onResult(bundle);
            }
        });
    }

    // Needs "file_path" and "url"; each optional key is applied only when present, so the task's
    // own defaults remain for the rest.
    public final DownloadTask parseDownloadTask(String option) {
        DownloadTask task = null;
        try {
            JSONObject jsonObject = new JSONObject(option);
            // getString throws when the key is missing; if "file_path" is absent or the text is
            // not JSON, the method returns null.
            task = new DownloadTask(jsonObject.getString("file_path"));
            // If only "url" is missing, the exception stops parsing here and the task is returned
            // with just its file path.
            task.setUrl(jsonObject.getString("url"));
            if (jsonObject.has("priority")) {
                task.setPriority(jsonObject.optInt("priority"));
            }
            if (jsonObject.has("channel")) {
                task.setChannel(jsonObject.optInt("channel"));
            }
            if (jsonObject.has("headers")) {
                task.setHeaders(jsonToMap(jsonObject.optJSONObject("headers")));
            }
            if (jsonObject.has("needCheckNetworkType")) {
                task.setNeedCheckNetworkType(jsonObject.optBoolean("needCheckNetworkType"));
            }
            if (jsonObject.has("isSupportRange")) {
                task.setSupportRange(jsonObject.optBoolean("isSupportRange"));
            }
            if (jsonObject.has("md5")) {
                task.setMd5(jsonObject.optString("md5"));
            }
        } catch (JSONException e) {
            // ignored
        }
        return task;
    }

    @Override
    public void cancelRequest(String requestId) {
        DownloadManager.get().cancel(requestId);
    }

    @Override
    public void removeObserver(NetworkListener listener) {
        NetworkStateMonitor.removeListener(listener);
    }

    @Override
    public void deleteFile(String path) {
        DownloadManager.get().deleteFile(path);
    }

    @Override
    public OkHttpClient getHttpClient() {
        return OkHttpFactory.getInstance().getClient();
    }

    // Reads the current network status from the settings service and turns it into an integer type
    // code.
    @Override
    public int getNetworkType() {
        SettingsProvider settings = ServiceLocator.get(SettingsProvider.class);
        return NetworkUtils.getNetworkTypeCode(settings.getSettings().getNetworkStatus());
    }

    // Like postBytes, this generates its own UUID and returns it; sendGetWithId is the variant
    // where the caller supplies the id.
    @Override
    public String sendGet(String url, ResponseCallback callback) {
        String requestId = UUID.randomUUID().toString();
        requestManager.enqueueGet(requestId, url, true, callback);
        return requestId;
    }

    // Sends bytes the same way postBytes does, but reports status code and body in a Bundle rather
    // than through a ResponseCallback.
    @Override
    public void uploadBytes(String url, byte[] data, BundleCallback callback) {
        String requestId = UUID.randomUUID().toString();
        requestManager.postBytes(requestId, url, data, response -> {
            Bundle bundle = new Bundle();
            bundle.putInt("statusCode", response.getStatusCode());
            bundle.putString("response", response.getBody());
            callback.onResult(bundle);
        });
    }

    @Override
    public void sendGetWithId(String requestId, String url, ResponseCallback callback) {
        requestManager.enqueueGet(requestId, url, true, callback);
    }

    // Reuses sendGet and returns its generated id; a successful response is repackaged as a Bundle
    // with "statusCode" and "response".
    @Override
    public String fetch(String url, BundleCallback callback) {
        return sendGet(url, new ResponseCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse result) {
                Bundle bundle = new Bundle();
                bundle.putInt("statusCode", result.getStatusCode());
                bundle.putString("response", result.getBody());
                callback.onResult(bundle);
            }
        });
    }

    @Override
    public void cancelByTag(String tag) {
        requestManager.cancelByTag(tag);
    }

    @Override
    public void addObserver(NetworkListener listener) {
        NetworkStateMonitor.addListener(mAppContext.getContext(), listener);
    }

    @Override
    public String getUserAgent() {
        SettingsProvider settings = ServiceLocator.get(SettingsProvider.class);
        return NetworkUtils.getUserAgentString(settings.getSettings().getNetworkStatus());
    }

    // Reacts only to the "syncCloudConfig" action with key "nativeDepend"; its "value" string goes
    // to parseNativeConfig, and every other action is left to the base class.
    @Override
    public void onComponentAction(AppLifecycleService component, String action, Bundle extras) {
        super.onComponentAction(component, action, extras);
        if ("syncCloudConfig".equals(action)) {
            String key = extras.getString("key");
            if ("nativeDepend".equals(key)) {
                String value = extras.getString("value");
                parseNativeConfig(value);
            }
        }
    }

    // The order matters: the download manager gets a context first, then the saved debug host is
    // copied into the config (null if none was saved), and deviceInfo is filled before the
    // RequestManager is built with it.
    @Override
    public void onAppCreate(AppContext appContext) {
        super.onAppCreate(appContext);
        DownloadManager.get().init(appContext.getContext());
        KeyValueStore store = ServiceLocator.get(KeyValueStore.class);
        StoredValue sv = store.get("debug_config");
        String changedHost = sv.getString("ajx_change_new_host", null);
        appContext.getConfig().put("changeHost", changedHost);
        fillDeviceInfo(appContext.getConfig());
        requestManager = new RequestManager(appContext, deviceInfo);
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        mAppContext.getConfig().put("isAppInForeground", "1");
    }

    // Collects the fields the request layer sends about this device and build, taken from the app
    // config and android.os.Build.
    public final void fillDeviceInfo(AppConfig config) {
        deviceInfo.put("sdk", config.getValue("sdkVersion"));
        // Prefixes the SDK version, so an sdkVersion of "9.0" becomes "ANDH9.0".
        deviceInfo.put("div", "ANDH" + config.getValue("sdkVersion"));
        deviceInfo.put("dibv", config.getValue("dibv"));
        deviceInfo.put("terminal", config.getTerminal());
        deviceInfo.put("cpu", config.getValue("cpu"));
        deviceInfo.put("cbt", config.getValue("cbt"));
        // "1" only when isDriver parses as true, ignoring case; a missing or other value gives
        // "2".
        deviceInfo.put("rid", Boolean.parseBoolean(config.getValue("isDriver")) ? "1" : "2");
        deviceInfo.put("stat", "");
        deviceInfo.put("pf", "2");
        deviceInfo.put("sysVersion", Build.VERSION.RELEASE);
        deviceInfo.put("brand", Build.BRAND);
        deviceInfo.put("model", Build.MODEL);
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        mAppContext.getConfig().put("isAppInForeground", "0");
    }
}
