package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the module services: keeps the AppContext it is created with and ignores every other
 * lifecycle call until a subclass overrides it.
 */
public abstract class AppServiceBase implements AppLifecycleService {
    public AppContext mAppContext;
    /** The process's app component, which gives the activity on top. */
    public AppContext2 mActivityContext;
    /** The last activity request code this service used. */
    public int mBaseRequestCode;

    @Override
    public void onAppCreate(AppContext context) {
        mAppContext = context;
        mActivityContext = AppContextHolder.getInstance().getComponent();
    }

    @Override
    public void onAppForeground() {
    }

    @Override
    public void onAppBackground() {
    }

    @Override
    public void onAgreePrivacy() {
    }

    @Override
    public void onComponentAction(AppLifecycleService component, String action, Bundle args) {
    }

    @Override
    public void onSplashCreate(RecordStore store) {
    }

    @Override
    public void onSplashDestroy() {
    }

    @Override
    public boolean onSplashBackPressed() {
        return false;
    }

    @Override
    public void onRemoteAction(String action) {
    }

    @Override
    public void onMainViewResult(int requestCode, int resultCode, Intent data) {
    }
}
