/*
 * Wires app startup into lifecycle callbacks. On create it initialises SDKs and, when an earlier
 * launch is recorded, applies privacy consent at once; otherwise consent waits for onAgreePrivacy.
 * Foreground and background callbacks keep inBackground current. The first "onAjxShow" action
 * schedules a single window memory trim three seconds later, which that flag can cancel.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.services.core.ServiceSettings;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.service.SCTXServiceManager;
import com.amap.sctx.service.interfaces.ISCTXLocationService;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@RouterService(interfaces = {AppLifecycleService.class}, singleton = true, priority = 150)
public class AppStartupService extends AppServiceBase {
    // Set on the first "onAjxShow" action, so the trim is scheduled at most once per instance,
    // even when the setting disables it.
    public boolean ajxShown = false;
    // Starts true, so a trim that runs before the first foreground callback is skipped.
    public boolean inBackground = true;

    @Override
    public void onAppCreate(final AppContext context) {
        super.onAppCreate(context);
        initSdks();
        if (isNotFirstLaunch()) agreePrivacy();
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        inBackground = false;
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        inBackground = true;
    }

    @Override
    public void onAgreePrivacy() {
        super.onAgreePrivacy();
        agreePrivacy();
    }

    @Override
    public void onComponentAction(AppLifecycleService component, String action, Bundle args) {
        super.onComponentAction(component, action, args);
        if (!ajxShown && "onAjxShow".equals(action)) {
            ajxShown = true;
            if (!isTrimMemoryEnabled()) return;
            BackgroundExecutor.getInstance().schedule(this::trimWindowMemory, 3L, TimeUnit.SECONDS);
        }
    }

    @SuppressLint("SoonBlockedPrivateApi")
    public final void trimWindowMemory() {
        // Checked when the delayed task runs, so moving to the background within the three seconds
        // cancels the trim.
        if (inBackground) return;
        // Only API 29 (Android 10) and below are handled; the reflective call reaches a hidden
        // framework API and any failure is swallowed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) return;

        try {
            Class<?> clazz = Class.forName("android.view.WindowManagerGlobal");
            Method methodGetInstance = clazz.getDeclaredMethod("getInstance");
            Object windowManagerGlobal = methodGetInstance.invoke(null);

            Method methodTrimMemory = clazz.getDeclaredMethod("trimMemory", int.class);
            methodTrimMemory.invoke(windowManagerGlobal, ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        } catch (Throwable ignored) {
        }
    }

    // Returns false only when the "ajx_cloud_nativeDepend" setting is JSON with "isTrimMemory" set
    // to false; an empty value, unparsable JSON or a missing key all give true. Example:
    // {"isTrimMemory":false} gives false, {} gives true.
    public final boolean isTrimMemoryEnabled() {
        AjxSettings ajxSettings = Services.findService(AjxSettings.class);
        String jsonValue = ajxSettings.getString("ajx_cloud_nativeDepend", "");
        if (TextUtils.isEmpty(jsonValue)) return true;
        try {
            JSONObject jsonObject = new JSONObject(jsonValue);
            return jsonObject.optBoolean("isTrimMemory", true);
        } catch (JSONException e) {
            return true;
        }
    }

    /**
     * 是否已启动过
     *
     * @return true-已启动过, false-第一次启动
     */
    public static boolean isNotFirstLaunch() {
        KeyValueStore service = Services.findService(KeyValueStore.class);
        // SP_FIRST_REQUESTED defaults to true when absent, so this reports a first launch until
        // something stores false under that key.
        return !service.get(PrefsHolder.SharedPreferences.toString()).getBoolean("SP_FIRST_REQUESTED", true);
    }

    public final void agreePrivacy() {
        final Application application = mAppContext.getApplication();
        SCTXConfig.updatePrivacyShow(application, true, true);
        SCTXConfig.updatePrivacyAgree(application, true);
        ServiceSettings.getInstance().setProtocol(2);
        ProtocolManager.setAgreed();
    }

    // Global flags and ModuleManager init run in every process. A restricted process returns right
    // after them, so location, SDK, module loading, the SCTX location key, privacy and
    // notification setup happen only in other processes.
    public final void initSdks() {
        ErrorLogger.setEnabled(false);
        AppConfig2.setOpenFlag(true);
        AppConfig2.setUuid(UUID.randomUUID().toString());
        AppConfig2.setDebugEnabled(true);
        Logger.setEnabled(false);

        ModuleManager.getInstance().init();

        boolean isRestrictedProcess = ProcessUtil.isRestrictedProcess();
        if (isRestrictedProcess) return;
        final Application application = mAppContext.getApplication();

        LocationInit.init();
        SdkInitializer.init(application);
        ModuleLoader.getInstance().loadAll();
        ServiceHub.getInstance().init(application);
        ModuleLoader.getInstance().loadCore();
        ModuleLoader.getInstance().start();

        ISCTXLocationService service = SCTXServiceManager.getService(ISCTXLocationService.class);
        service.setApiKey(ApiKeyProvider.getApiKey());
        PrivacyInit.init(application);
        NotificationHelper.initNotifications(application);
    }
}
