/*
 * At app creation, records in the app config whether the privacy policy was agreed. During the
 * splash screen, it owns a PrivacyHelper that shows the prompt and handles back presses.
 */
package unnamed;

import com.valdevia.router.interfaces.annotation.RouterService;

@RouterService(interfaces = AppLifecycleService.class, priority = 200, singleton = true)
public class PrivacySplashService extends AppServiceBase {
    public PrivacyHelper helper;

    @Override
    public void onAppCreate(AppContext appContext) {
        super.onAppCreate(appContext);
        // 用于判断是否同意隐私政策
        boolean isAgreePrivacy = PrivacyHelper.isPrivacyAgreed();
        appContext.getConfig().putBoolean("isAgreePrivacy", isAgreePrivacy);
    }

    @Override
    public void onSplashCreate(RecordStore key) {
        super.onSplashCreate(key);
        helper = new PrivacyHelper(mAppContext);
        helper.show(key);
    }

    @Override
    public void onSplashDestroy() {
        super.onSplashDestroy();
        // 释放引用，置空
        helper = null;
    }

    @Override
    public boolean onSplashBackPressed() {
        // Relies on onSplashCreate having run and onSplashDestroy not having run yet, because
        // helper is null outside that span.
        return helper.handleBackPressed();
    }
}
