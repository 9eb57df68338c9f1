package com.valdevia.app;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.autonavi.minimap.common.R;
import com.valdevia.router.generated.ServiceLoaderInit;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.Consumer;

import unnamed.ActivityCallbacks;
import unnamed.ActivityLifecycleDispatcher;
import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.AppContextProvider;
import unnamed.AppInitializer2;
import unnamed.AppLifecycleService;
import unnamed.ComponentManager;
import unnamed.InitLatch;
import unnamed.InstanceCache;
import unnamed.LifecycleCallback;
import unnamed.ProcessUtils;
import unnamed.RecordStore;
import unnamed.RemoteServiceConnection;
import unnamed.ServiceDescriptor;
import unnamed.ServiceLocator;

/**
 * The program's start, in the main process and in each remote process: holders, the router's
 * registry, one AppContext, then every lifecycle service of the process in priority order.
 */
public class MapApplication extends Application {
    /** The lifecycle services each started process created, in the order they got onAppCreate. */
    public static final Map<String, List<AppLifecycleService>> started = new HashMap<>();
    public static final ForegroundRelay RELAY = new ForegroundRelay();

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer2.initGlobals(this);
        // A new main process: what an earlier start made in this JVM is gone.
        String process = ProcessUtils.getRouteGroup(this);
        if ("main".equals(process)) {
            synchronized (started) {
                started.clear();
            }
            InstanceCache.clear();
            InitLatch.ready = false;
            RemoteServiceConnection.binders.clear();
            RemoteServiceConnection.connecting.clear();
            RemoteServiceConnection.pendingCommands.clear();
            ActivityLifecycleDispatcher.getInstance().activityCount = 0;
            ActivityLifecycleDispatcher.getInstance().inForeground = false;
        }
        startProcess(this, process);
        if ("main".equals(process)) {
            ActivityCallbacks.registerActivityCallbacks(this);
            ActivityLifecycleDispatcher dispatcher = ActivityLifecycleDispatcher.getInstance();
            if (!dispatcher.callbacks.contains(RELAY)) {
                dispatcher.addCallback(RELAY);
            }
            AppInitializer2.initMapApp(this);
            AppInitializer2.initNavigation();
            AppInitializer2.initLight();
        }
    }

    /**
     * Starts a process of the program once: "main" or a remote one such as "blmRemoteIMService".
     * Under one JVM a remote process starts when its service is first bound.
     */
    public static List<AppLifecycleService> startProcess(Application app, String process) {
        synchronized (started) {
            List<AppLifecycleService> services = started.get(process);
            if (services != null) {
                return services;
            }
            services = new ArrayList<>();
            started.put(process, services);
            AppContextProvider.context = app;
            if (ComponentManager.isEmpty()) {
                ServiceLoaderInit.init();
            }
            AppContext context = new AppContext(app, loadConfig(app));
            Set<Object> created = new LinkedHashSet<>();
            for (ServiceDescriptor desc : ComponentManager.find(AppLifecycleService.class, null)) {
                if (process.equals(desc.getProcessName())) {
                    Object service = ServiceLocator.instanceOf(desc);
                    if (created.add(service)) {
                        services.add((AppLifecycleService) service);
                    }
                }
            }
            for (AppLifecycleService service : services) {
                service.onAppCreate(context);
            }
            if (!"main".equals(process)) {
                InitLatch.release();
            }
            return services;
        }
    }

    /** The settings of res/raw/app_config.properties. */
    public static AppConfig loadConfig(Application app) {
        AppConfig config = new AppConfig();
        Properties properties = new Properties();
        try (InputStream in = app.getResources().openRawResource(R.raw.app_config)) {
            properties.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("app_config", e);
        }
        for (String key : properties.stringPropertyNames()) {
            config.put(key, properties.getProperty(key));
        }
        return config;
    }

    /**
     * Hands a lifecycle call to the started services of this process and, from the main process,
     * to the lifecycle services of each remote process it is bound to, through their proxies: on a
     * device the main process holds only its own services.
     */
    public static void dispatch(Consumer<AppLifecycleService> call) {
        String process = ProcessUtils.getRouteGroup(AppContextProvider.getAppContext());
        List<AppLifecycleService> own;
        synchronized (started) {
            own = new ArrayList<>(started.getOrDefault(process, new ArrayList<>()));
        }
        own.forEach(call);
        if (!"main".equals(process)) {
            return;
        }
        for (ServiceDescriptor desc : ComponentManager.find(AppLifecycleService.class, null)) {
            String group = desc.getProcessName();
            if (!desc.isInProcess() && (RemoteServiceConnection.getBinder(group) != null
                    || RemoteServiceConnection.connecting.containsKey(group))) {
                call.accept((AppLifecycleService) ServiceLocator.instanceOf(desc));
            }
        }
    }

    /** The user agreed to the privacy terms. */
    public static void agreePrivacy() {
        dispatch(AppLifecycleService::onAgreePrivacy);
    }

    public static void componentAction(AppLifecycleService sender, String action, Bundle args) {
        dispatch(service -> service.onComponentAction(sender, action, args));
    }

    public static void remoteAction(String action) {
        dispatch(service -> service.onRemoteAction(action));
    }

    public static void splashCreate(RecordStore store) {
        dispatch(service -> service.onSplashCreate(store));
    }

    public static void splashDestroy() {
        dispatch(AppLifecycleService::onSplashDestroy);
    }

    /** True when a service took the back press. */
    public static boolean splashBackPressed() {
        boolean[] handled = {false};
        dispatch(service -> handled[0] |= service.onSplashBackPressed());
        return handled[0];
    }

    public static void mainViewResult(int requestCode, int resultCode, Intent data) {
        dispatch(service -> service.onMainViewResult(requestCode, resultCode, data));
    }

    /** Relays the app going to the foreground or background to the services. */
    public static class ForegroundRelay implements LifecycleCallback {
        @Override
        public void onEnterForeground() {
            dispatch(AppLifecycleService::onAppForeground);
        }

        @Override
        public void onEnterBackground() {
            dispatch(AppLifecycleService::onAppBackground);
        }
    }
}
