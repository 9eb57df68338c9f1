package unnamed;

import android.app.Application;

/**
 * Sets push up at app start: the notification channel and Umeng pre-init at once, then, after
 * privacy consent and while push is on (config "pushEnabled", on unless "false"), Umeng init,
 * registration (which binds the device to the user) and the vendor channels.
 */
public class PushComponent extends AppServiceBase implements FeatureSwitch {

    @Override
    public void onAppCreate(AppContext context) {
        super.onAppCreate(context);
        PushManager push = PushManager.getInstance();
        push.setAppContext(context);
        push.initPush(context.getApplication(), context.getConfig().getString("umengAppKey"),
                context.getConfig().getString("umengAppSecret"));
        if (AppStartupService.isNotFirstLaunch()) {
            startPush();
        }
    }

    @Override
    public void onAgreePrivacy() {
        super.onAgreePrivacy();
        startPush();
    }

    @Override
    public boolean isEnabled() {
        return !"false".equals(mAppContext.getConfig().getString("pushEnabled"));
    }

    public final void startPush() {
        if (!isEnabled()) {
            return;
        }
        Application application = mAppContext.getApplication();
        PushManager push = PushManager.getInstance();
        push.init(application, mAppContext.getConfig().getString("umengAppKey"),
                mAppContext.getConfig().getString("umengAppSecret"));
        push.register(application);
    }
}
