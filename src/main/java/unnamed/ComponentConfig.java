package unnamed;

import android.text.TextUtils;

/**
 * The app's identity from the AppConfig: signed in when it holds a token.
 */
public class ComponentConfig extends AppServiceBase implements AppIdProvider {
    @Override
    public boolean isLogin() {
        return !TextUtils.isEmpty(mAppContext.getConfig().getString("token"));
    }

    @Override
    public String getUserId() {
        return mAppContext.getConfig().getString("userId");
    }

    @Override
    public String getEid() {
        return mAppContext.getConfig().getString("eid");
    }

    @Override
    public String getTenantId() {
        return mAppContext.getConfig().getString("tenantId");
    }

    @Override
    public String getSignKey() {
        return mAppContext.getConfig().getString("signKey");
    }

    @Override
    public String getSignSuffix() {
        return mAppContext.getConfig().getString("signSuffix");
    }
}
