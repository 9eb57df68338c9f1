/*
 * Process-wide lifecycle service registered by annotation as a singleton for the audio logger and
 * lifecycle interfaces, running in its own named process. It forwards traces, events and remote
 * actions to the startup module and ConfigManager, and passes foreground, background and login
 * changes to ConfigManager and SdkBootstrap.
 */
package unnamed;

import android.os.Bundle;

import com.valdevia.remote.MultiProcessRecordService;
import com.valdevia.router.interfaces.annotation.RouterService;

@RouterService(interfaces = {AudioLogger2.class, AppLifecycleService.class}, singleton = true,
        process = "blmRemoteRecordService", processServieClass = MultiProcessRecordService.class, priority = 2600)
public class RemoteRecordService extends AppServiceBase implements AudioLogger2 {

    @Override
    public void onAppCreate(AppContext context) {
        // The base class handler runs first, then SdkBootstrap is given the base class's
        // mAppContext.
        super.onAppCreate(context);
        SdkBootstrap.initialize(mAppContext);
    }

    @Override
    public void onTrace(String message) {
        // Traces go to both the startup module and ConfigManager, while onEvent goes only to
        // ConfigManager.
        ServiceLocator.getService(StartupModule.class).recordTrace(message);
        ConfigManager.getInstance().recordTrace(message);
    }

    @Override
    public void onEvent(String key, int value) {
        ConfigManager.getInstance().recordEvent(key, value);
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();

        // Foreground updates ConfigManager and resumes SdkBootstrap. Background only pauses
        // SdkBootstrap.
        ConfigManager.getInstance().onForeground();
        SdkBootstrap.notifyResumed();
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();

        SdkBootstrap.notifyPaused();
    }

    @Override
    public void onRemoteAction(String action) {

        ServiceLocator.getService(StartupModule.class).recordRemoteAction(action);
        ConfigManager.getInstance().recordRemoteAction(action);
    }

    @Override
    public void onComponentAction(AppLifecycleService component, String action, Bundle data) {
        super.onComponentAction(component, action, data);

        // Of the component actions, only "onLogin" triggers work here; all others go just to the
        // base class.
        if ("onLogin".equals(action)) {
            ConfigManager.getInstance().onLogin();
        }
    }
}
