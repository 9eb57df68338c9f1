/*
 * Registers with the router as a singleton PayService and AppLifecycleService at priority 3600 and
 * forwards every PayService call to a dynamic proxy. The proxy is built in onAppCreate with a
 * LazyInvocationHandler given the pay core implementation's class name, so the delegate field
 * stays null until that lifecycle call and any payment method invoked earlier throws a
 * NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valdevia.router.interfaces.annotation.RouterService;

import java.lang.reflect.Proxy;

import org.json.JSONObject;

@RouterService(interfaces = {PayService.class, AppLifecycleService.class}, priority = 3600, singleton = true)
public class PayServiceFacade extends AppServiceBase implements PayService {

    // Public and reassigned on each onAppCreate; it holds the proxy, not the implementation
    // object.
    public PayService delegate;

    @Override
    public void onAppCreate(AppContext appContext) {
        super.onAppCreate(appContext);
        // super.onAppCreate runs first, then the proxy is created with this class's loader and
        // exposes only the PayService interface.
        delegate = (PayService) Proxy.newProxyInstance(
                PayServiceFacade.class.getClassLoader(),
                new Class<?>[]{PayService.class},
                new LazyInvocationHandler("com.valdevia.pay.core.PayServiceImpl")
        );
    }

    @Override
    public void onCreate(Intent intent, LifecycleCallback cb) {
        delegate.onCreate(intent, cb);
    }

    @Override
    public void onNewIntent(Intent intent, Activity activity, LifecycleCallback activityCallback) {
        delegate.onNewIntent(intent, activity, activityCallback);
    }

    @Override
    public void getDeviceToken(Context context, ResultCallback<DeviceTokenResult> callback) {
        delegate.getDeviceToken(context, callback);
    }

    @Override
    public String getAliPayVersion() {
        return delegate.getAliPayVersion();
    }

    @Override
    public void getAliPayAuth(String app_id, JsonCallback<JSONObject> callback) {
        delegate.getAliPayAuth(app_id, callback);
    }

    @Override
    public void authAlipay(String pageName, boolean isShNavi, Activity topActivity, AuthCallback<AuthResult> authCallback) {
        delegate.authAlipay(pageName, isShNavi, topActivity, authCallback);
    }

    @Override
    public void aliPay(String dispayName, ResultCallback<AliPayResult> callback) {
        delegate.aliPay(dispayName, callback);
    }

    @Override
    public void finish(Activity activity) {
        delegate.finish(activity);
    }

    @Override
    public void wxPay(String params, WxPayCallback wxPayCallback) {
        delegate.wxPay(params, wxPayCallback);
    }
}
