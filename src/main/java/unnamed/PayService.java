package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Payments and payment sign-in (Alipay, WeChat).
 */
public interface PayService {
    void onCreate(Intent intent, LifecycleCallback cb);

    void onNewIntent(Intent intent, Activity activity, LifecycleCallback activityCallback);

    void getDeviceToken(Context context, ResultCallback<DeviceTokenResult> callback);

    String getAliPayVersion();

    void getAliPayAuth(String appId, JsonCallback<JSONObject> callback);

    void authAlipay(String pageName, boolean isShNavi, Activity topActivity, AuthCallback<AuthResult> authCallback);

    void aliPay(String displayName, ResultCallback<AliPayResult> callback);

    void finish(Activity activity);

    void wxPay(String params, WxPayCallback wxPayCallback);
}
