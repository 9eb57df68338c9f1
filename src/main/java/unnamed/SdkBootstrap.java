/*
 * Wires the host app's services into a LocationTracker configuration and manages location updates
 * and debug logging through shared static state. initialize stores the host and creates the
 * LocationReceiver; the other methods read appHost and locationCallback, so it must run first.
 * buildSdkConfig adapts settings, key-value storage, analytics, SecurityBridge transfers and
 * MessageBus subscriptions to the interfaces the builder expects. Text messages on the failure
 * path stop location updates and drop the lifecycle listener. Labels restart updates and install a
 * listener that forwards pause and resume to LocationTracker.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SdkBootstrap {

    /**
     * Set only by initialize. getAppHost, the logging methods and several builder callbacks
     * dereference it without a null check.
     */
    public static AppContext appHost;
    /**
     * One receiver instance per initialize call. Its toString value is the key for both
     * requestUpdates and stopUpdates, so stopping matches the earlier request only while this same
     * instance stays in place.
     */
    public static LocationReceiver locationCallback;
    public static LifecycleListener lifecycleListener;
    /**
     * Guards against registering twice or stopping when nothing was registered.
     */
    public static boolean locationActive;
    /**
     * Shared Date that currentTimestamp overwrites on every call instead of allocating a new one.
     */
    public static final Date timestamp = new Date();

    /**
     * The receiver is created before the tracker is initialized because config callbacks may start
     * location tracking, which reads locationCallback.
     */
    public static void initialize(AppContext host) {
        appHost = host;
        locationCallback = new LocationReceiver();
        LocationTracker.getInstance().initialize(host.getContext(), buildSdkConfig());
    }

    public static SdkConfig buildSdkConfig() {
        SdkConfig.Builder builder = new SdkConfig.Builder();
        builder.setSecurityConfigSource(new SecurityConfigSource() {
            @Override
            public String getSecuritySdkConfig() {
                return SdkBootstrap.getSecuritySdkConfig();
            }
        });
        builder.setContextInitializer(new ContextInitializer() {
            @Override
            public void initialize(Context context) {
                ServiceLocator.getService(StartupModule.class).init();
            }
        });
        builder.setUserInfoProvider(new UserInfoProvider() {
            @Override
            public String getCityCode() {
                return ServiceLocator.getService(LocationService.class).getCityCode();
            }

            @Override
            public boolean isLoggedIn() {
                String key = PrefsHolder.SharedPreferences.toString();
                // Logged in means a non-empty token is stored under login_token_key. A missing
                // value falls back to "", which counts as logged out.
                return !TextUtils.isEmpty(ServiceLocator.getService(KeyValueStore.class).getString(key, "login_token_key", ""));
            }

            @Override
            public String getOrderId() {
                return ServiceLocator.getService(AppSettings.class).getString("orderId", "");
            }

            @Override
            public int getOrderState() {
                // A missing order state reads as 0.
                return ServiceLocator.getService(AppSettings.class).getInt("orderState", 0);
            }
        });
        builder.setSecurityEventListener(new SecurityEventListener() {
            @Override
            public void onEvent(Map<String, String> eventData) {
                ServiceLocator.getService(AnalyticsLogger.class).logEvent("securitySdk", eventData);
            }

            @Override
            public void onLog(String message) {
                // Forwards SDK log lines only in debug mode. logDebug checks the same flag again.
                if (SdkBootstrap.getAppHost().getConfig().isDebugEnabled()) {
                    SdkBootstrap.logMessage(message, null);
                }
            }
        });
        // Looked up once when the config is built, and the same instance is captured by every
        // PreferenceStore method below.
        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
        builder.setPreferenceStore(new PreferenceStore() {
            @Override
            public Map<String, ?> getAll() {
                return keyValueStore.getAll("save_security_sdk_data");
            }

            @Override
            public void put(String key, String value) {
                keyValueStore.putString("save_security_sdk_data", key, value);
            }

            @Override
            public String getName() {
                // The store's name is a path made by joining the context with the configured
                // sdRoot setting, not a preference namespace.
                return PathUtils.join(SdkBootstrap.getAppHost().getContext(), SdkBootstrap.getAppHost().getConfig().getString("sdRoot"));
            }

            @Override
            public void remove(String key) {
                keyValueStore.remove("save_security_sdk_data", key);
            }
        });
        builder.setFileUploader(new FileUploader() {
            @Override
            public void downloadFile(String url, File dest, DownloadCallback callback) {
                SecurityBridge.downloadFile(url, dest, callback);
            }

            @Override
            public void fetchModel(String url, String key, String version, SecurityCallback callback) {
                SecurityBridge.fetchModel(SdkBootstrap.getAppHost(), url, key, version, callback);
            }

            @Override
            public void dispatchSecurityResult(SecurityRecord record, SecurityCallback callback) {
                SecurityBridge.dispatchSecurityResult(SdkBootstrap.getAppHost(), record, callback);
            }
        });
        builder.setResultCallback(new ResultCallback2() {
            @Override
            public void onSuccess(final ResultCallback callback) {
                // Each onSuccess call adds a new subscription. A null callback still subscribes,
                // but every delivery is then ignored.
                ServiceLocator.getService(MessageBus.class).subscribeResult((message, code) -> {
                    if (callback == null) {
                        return;
                    }
                    callback.onSuccess(message, code);
                });
            }

            @Override
            public void onFailure(final FailureResult result) {
                // A null result subscribes without acting: neither text nor label changes tracking
                // or the listener.
                ServiceLocator.getService(MessageBus.class).subscribeText(new TextListener() {
                    @Override
                    public void onText(String message) {
                        if (result == null) {
                            return;
                        }
                        result.onText(message);
                        // Text ends tracking: updates stop and the lifecycle listener is dropped,
                        // so later pause or resume notifications do nothing.
                        SdkBootstrap.pauseLocationTracking();
                        SdkBootstrap.releaseCallback();
                    }

                    @Override
                    public void onLabel(String label) {
                        if (result == null) {
                            return;
                        }
                        result.onLabel(label);
                        // A label reverses the text path: updates restart and the listener is
                        // recreated if it is absent.
                        SdkBootstrap.resumeLocationTracking();
                        SdkBootstrap.initCallback();
                    }
                });
            }
        });
        return builder.build();
    }

    public static String getSecuritySdkConfig() {
        return readSecuritySdkConfig();
    }

    public static AppContext getAppHost() {
        return appHost;
    }

    public static void logMessage(String message, String extra) {
        logDebug(message, extra);
    }

    public static void logDebug(String message, String extra) {
        // Logging is skipped entirely outside debug mode, and also for null or empty messages.
        if (!getAppHost().getConfig().isDebugEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // For message "x" and extra "y" this builds "<time>  x  (y)". The parentheses are left out
        // when extra is empty.
        builder.append(currentTimestamp()).append("  ").append(message);
        if (!TextUtils.isEmpty(extra)) {
            builder.append("  (").append(extra).append(")");
        }
        ServiceLocator.getService(AnalyticsLogger.class).debug("paas.main", "native", builder.toString());
    }

    public static void notifyPaused() {
        if (lifecycleListener != null) {
            lifecycleListener.onPause();
        }
    }

    public static void notifyResumed() {
        if (lifecycleListener != null) {
            lifecycleListener.onResume();
        }
    }

    /**
     * Creates the listener only once, so repeated calls keep the same instance.
     */
    public static void ensureCallback() {
        if (lifecycleListener == null) {
            lifecycleListener = new LifecycleListener() {
                @Override
                public void onPause() {
                    LocationTracker.getInstance().pause();
                }

                @Override
                public void onResume() {
                    LocationTracker.getInstance().resume();
                }
            };
        }
    }

    public static void clearCallback() {
        if (lifecycleListener != null) {
            lifecycleListener = null;
        }
    }

    /**
     * Does nothing if updates were never started, so repeated or early stops are harmless.
     */
    public static void stopLocationTracking() {
        if (!locationActive) {
            return;
        }
        ServiceLocator.getService(LocationService.class).stopUpdates(locationCallback.toString());
        locationActive = false;
    }

    public static void startLocationTracking() {
        if (locationActive) {
            return;
        }
        // The receiver is passed along with its string key, and stopLocationTracking later uses
        // that key to cancel.
        ServiceLocator.getService(LocationService.class).requestUpdates(locationCallback, locationCallback.toString());
        locationActive = true;
    }

    public static String currentTimestamp() {
        // The shared Date is reused, so its value is only meaningful until the next call.
        timestamp.setTime(System.currentTimeMillis());
        return formatDate(timestamp);
    }

    public static String formatDate(Date date) {
        // Builds a new formatter on each call, using millisecond precision and the device's
        // default locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(date);
    }

    public static void pauseLocationTracking() {
        stopLocationTracking();
    }

    public static void resumeLocationTracking() {
        startLocationTracking();
    }

    public static void initCallback() {
        ensureCallback();
    }

    public static void releaseCallback() {
        clearCallback();
    }

    public static String readSecuritySdkConfig() {
        // Reads a JSON string setting and returns only its securitySdk field.
        String json = ServiceLocator.getService(AjxSettings.class).getString("ajx_cloud_nativeDepend", null);
        // A null or empty setting returns "" without parsing.
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        String result = "";
        try {
            JSONObject obj = new JSONObject(json);
            // optString returns "" when the key is absent. A malformed string throws, the catch
            // swallows it, and "" is returned as well.
            result = obj.optString("securitySdk");
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Receives location results as a Bundle and hands the parcelable stored under "location" to
     * LocationTracker.
     */
    public static class LocationReceiver implements ResultCallback3 {
        public LocationReceiver() {
        }

        @Override
        public void onResult(Bundle data) {
            // If the bundle has no "location" entry, getParcelable returns null and null is passed
            // on unchanged.
            Location location = data.getParcelable("location");
            LocationTracker.getInstance().onLocation(location);
        }
    }
}
