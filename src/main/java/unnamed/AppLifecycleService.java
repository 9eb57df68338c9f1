package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * What every module service gets from the program's start: app create, foreground/background,
 * privacy consent, splash, component and remote actions and the main view's activity results.
 */
public interface AppLifecycleService {

    void onAppCreate(AppContext context);

    void onAppForeground();

    void onAppBackground();

    void onAgreePrivacy();

    void onComponentAction(AppLifecycleService component, String action, Bundle args);

    void onSplashCreate(RecordStore store);

    void onSplashDestroy();

    boolean onSplashBackPressed();

    void onRemoteAction(String action);

    void onMainViewResult(int requestCode, int resultCode, Intent data);
}
