/*
 * Decides at app start whether to show an opening ad, and shows it. loadAd parses the raw ad
 * config and, if it is valid, sets the global ad flags. It then picks a display by type, logs a
 * show event, caches and prefetches the items, and posts the operation id back to a server. Every
 * path that shows no ad calls notifyStart(0) instead, which goes through startListener; a type-3
 * splash receives the callback directly instead. startListener calls callback.handleStart only
 * while hasAppStarted is false, then sets it. Only the type-2 session is kept in activeAd, so
 * resume and pause reach only that kind of ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.valdevia.multicloud.api.bean.ApiRequestConfig;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    public Activity activity;
    public FrameLayout container;
    public AdCallback callback;
    public final OnStartListener startListener;
    /**
     * Assigned only in the type-2 branch of loadAd; stays null otherwise, which makes resume and
     * pause no-ops.
     */
    public AdSession activeAd;
    public AdListener listener;
    /**
     * Guard read and written by startListener so the first onStart call wins; later calls do
     * nothing unless setStarted resets it.
     */
    public boolean hasAppStarted = false;

    public AdManager(Activity activity, FrameLayout container, AdCallback callback, AdListener listener) {
        // Built before the fields below are assigned, but it reads hasAppStarted and callback
        // through the static accessors at call time, so it sees the final values.
        this.startListener = new OnStartListener() {
            @Override
            public void onStart(int adChannel) {
                if (AdManager.isDebugEnabled()) {
                    String message = "AdManager startApp mHasAppStarted:" + AdManager.isStarted(AdManager.this);
                }

                // Check then set, so several ad views or the fallback path calling onStart still
                // produce a single handleStart, carrying the channel of the first caller.
                if (!AdManager.isStarted(AdManager.this)) {
                    AdManager.setStarted(AdManager.this, true);
                    AdManager.getCallback(AdManager.this).handleStart(adChannel);
                }

            }
        };
        this.activity = activity;
        this.callback = callback;
        this.container = container;
        this.listener = listener;
    }

    public void loadAd() {
        try {
            // Any exception from parsing, validation or the display code below lands in the outer
            // catch.
            AdInfo adInfo = AdUtils.parse(AdUtils.getRawConfig());
            if (AdUtils.isValid(adInfo)) {
                AdUtils.setHasAd(true);
                AdStateFlags.setAdFlag(true);
                AdUtils.setAdShown(true);
                switch (adInfo.type) {
                    case 1:
                        // Exactly one item gets a single AdSession; zero or two-plus items get the
                        // list view. A null items list throws here and is handled by the outer
                        // catch.
                        if (adInfo.items.size() == 1) {
                            new AdSession(this.activity, this.container, adInfo, this.startListener).show();
                        } else {
                            new AdListView(this.activity, this.container, adInfo, this.startListener).showList();
                        }
                        break;
                    case 2:
                        // Kept so resume and pause can be forwarded; listener.notifyLoaded is only
                        // called for this type.
                        this.activeAd = new AdSession(this.activity, this.container, adInfo, this.startListener);
                        this.activeAd.show();
                        this.listener.notifyLoaded();
                        break;
                    case 3:
                        (new SplashAd(this.activity, this.container, adInfo, this.callback)).show();
                        break;
                    default:
                        // Unknown type: nothing is displayed and start proceeds at once with
                        // channel 0, although the ad flags above are already set.
                        this.notifyStart(0);
                }

                JSONObject properties = new JSONObject();

                try {
                    // Channel 1 reports channelId; any other channel reports operationId instead,
                    // never both.
                    if (adInfo.channel == 1) {
                        properties.put("channelId", adInfo.channelId);
                    } else {
                        properties.put("operationId", adInfo.operationId);
                    }

                    properties.put("businessType", 11);
                    properties.put("channel", adInfo.channel);
                    properties.put("sort", adInfo.sort);
                } catch (Exception e) {
                    CrashReporter.report(e);
                }

                // The driver build and the other build log the same properties under different
                // category and action names.
                if (isDriver()) {
                    logEvent("dri-eventopenapppage", "eventopenapppage_show", properties);
                } else {
                    logEvent("openapppage", "show_eventopenapppage", properties);
                }

                if (adInfo != null && adInfo.items != null && adInfo.items.size() > 0) {
                    // Items are saved to the cache only when no user is logged in, but they are
                    // prefetched and the operation is reported in both cases.
                    if (!isLoggedIn()) {
                        AdCache.save(adInfo.items);
                    }

                    AdCache.prefetch(adInfo.items);
                    this.reportOperationData(adInfo.operationId);
                }
            } else {
                this.notifyStart(0);
            }
        } catch (Exception e) {
            // In debug builds the failure is rethrown so it is visible; otherwise the app start
            // continues with channel 0.
            if (isDebugEnabled()) {
                throw new RuntimeException(e);
            }

            this.notifyStart(0);
        }

    }

    public final void notifyStart(int adChannel) {
        this.startListener.onStart(adChannel);
    }

    /**
     * Builds a JSON description of a POST (url, method, signing exclusions, body, optional Host
     * header) and hands it to NetworkClient; the reply is checked only for logging.
     */
    public final void reportOperationData(long operationId) {
        String appId = getAppId();
        // With no app id the report is skipped entirely and nothing is sent.
        if (!TextUtils.isEmpty(appId)) {
            JSONObject requestConfig = new JSONObject();

            try {
                ApiRequestConfig apiConfig = ServiceLocator.get(ApiConfigProvider.class).getRequestConfig("OPERATION_DATA_RETURN");
                // The URL is the config's domain and path joined with no separator, so any slash
                // must already be in one of them.
                String requestUrl = apiConfig.getDomain() + apiConfig.getPath();
                String hostHeader = apiConfig.getHost();
                requestConfig.put("url", requestUrl);
                requestConfig.put("method", "post");
                JSONObject aosSign = new JSONObject();
                JSONArray excludedKeys = new JSONArray();
                excludedKeys.put("channel");
                excludedKeys.put("_yy_eid");
                aosSign.put("sign", excludedKeys);
                requestConfig.put("aosSign", aosSign);
                JSONObject params = new JSONObject();
                params.put("operationId", operationId);
                params.put("businessType", 11);
                requestConfig.put("body", params);
                // The Host header is added only when the config supplies one; otherwise the
                // request has no headers object.
                if (!TextUtils.isEmpty(hostHeader)) {
                    JSONObject headers = new JSONObject();
                    headers.put("Host", hostHeader);
                    requestConfig.put("headers", headers);
                }
            } catch (JSONException ignored) {
            }

            NetworkClient networkClient = ServiceLocator.get(NetworkClient.class);
            networkClient.sendRequest(requestConfig.toString(), response -> {
                // Only HTTP 200 replies are inspected. A body code of 1 or 1006 counts as success;
                // any other code, including 0 when the field is missing (optInt default), is
                // reported with the raw body, e.g. code 500 becomes "500".
                if (response.getStatusCode() == 200) {
                    try {
                        JSONObject responseJson = new JSONObject(response.getBody());
                        int code = responseJson.optInt("code");
                        if (code != 1006 && code != 1) {
                            EventLogger eventLogger = ServiceLocator.get(EventLogger.class);
                            eventLogger.report("AD", "reqADResourcesFail", code + "", response.getBody());
                        }
                    } catch (JSONException ignored) {
                    }
                }
            });
        }
    }

    public void resume() {
        if (this.activeAd != null) {
            this.activeAd.onResume();
        }

    }

    public void pause() {
        if (this.activeAd != null) {
            this.activeAd.onPause();
        }

    }

    /**
     * These static helpers look up their service on every call rather than caching it.
     */
    public static boolean isDebugEnabled() {
        AppEnvironment env = unnamed.ServiceLocator.get(AppEnvironment.class);
        return env.getEnvironment().getConfig().isDebugEnabled();
    }
    public static boolean isDriver() {
        AppEnvironment env = unnamed.ServiceLocator.get(AppEnvironment.class);
        String value = env.getEnvironment().getConfig().getString("isDriver");
        // parseBoolean yields true only for "true" in any letter case; null or any other value
        // gives false.
        return Boolean.parseBoolean(value);
    }
    public static boolean isLoggedIn() { 
        return unnamed.ServiceLocator.get(AppIdProvider.class).isLogin(); 
    }
    public static String getAppId() { 
        AppEnvironment env = unnamed.ServiceLocator.get(AppEnvironment.class);
        return env.getEnvironment().getConfig().getAppId();
    }
    public static String getUserId() { 
        return unnamed.ServiceLocator.get(AppIdProvider.class).getUserId(); 
    }
    public static void logNative(String tag, String msg) { 
        // With a non-empty msg the result is tag plus two spaces and msg in parentheses, e.g. tag
        // "init" and msg "ok" give "init  (ok)"; an empty msg logs the tag alone.
        String message = tag;
        if (!TextUtils.isEmpty(msg)) {
            StringBuilder fullMsg = new StringBuilder(tag);
            fullMsg.append("  (").append(msg).append(")");
            message = fullMsg.toString();
        }
        unnamed.ServiceLocator.get(AnalyticsLogger.class).debug("paas.main", "native", message);
    }
    public static void recordEvent(String e) { 
        unnamed.ServiceLocator.get(SecurityLogger.class).log(e); 
    }
    public static void logEvent(String category, String action, JSONObject data) { 
        unnamed.ServiceLocator.get(AnalyticsLogger.class).logEvent(category, action, data, null); 
    }
    public static Context getContext() { 
        return unnamed.ServiceLocator.get(AppEnvironment.class).getEnvironment().getAppContext(); 
    }
    public static String getConfigString(String key) { 
        AppEnvironment env = unnamed.ServiceLocator.get(AppEnvironment.class);
        return env.getEnvironment().getConfig().getString(key);
    }
    public static File getCacheFile() { 
        return unnamed.ServiceLocator.get(CacheDirProvider.class).getCacheDir(null); 
    }
    /**
     * Returns the value it stored, b, not the previous state.
     */
    public static boolean setStarted(AdManager adm, boolean b) {
        adm.hasAppStarted = b;
        return b;
    }

    public static boolean isStarted(AdManager adm) {
        return adm.hasAppStarted;
    }

    public static AdCallback getCallback(AdManager adm) {
        return adm.callback;
    }

    public interface OnStartListener {
        void onStart(int adChannel);
    }
}
