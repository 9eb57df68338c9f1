// Plain stand-in for the payment SDK's service (Alipay and WeChat pay and sign-in), which
// PayServiceFacade loads by name. Payments are not rebuilt here: it pays and authorizes nothing
// and reports no payment or sign-in as done; the Alipay version is empty.
package com.valdevia.pay.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import unnamed.AliPayResult;
import unnamed.AuthCallback;
import unnamed.AuthResult;
import unnamed.DeviceTokenResult;
import unnamed.JsonCallback;
import unnamed.LifecycleCallback;
import unnamed.PayService;
import unnamed.ResultCallback;
import unnamed.WxPayCallback;

public class PayServiceImpl implements PayService {
    public PayServiceImpl() {
    }

    @Override
    public void onCreate(Intent intent, LifecycleCallback cb) {
    }

    @Override
    public void onNewIntent(Intent intent, Activity activity, LifecycleCallback activityCallback) {
    }

    @Override
    public void getDeviceToken(Context context, ResultCallback<DeviceTokenResult> callback) {
    }

    @Override
    public String getAliPayVersion() {
        return "";
    }

    @Override
    public void getAliPayAuth(String appId, JsonCallback<JSONObject> callback) {
    }

    @Override
    public void authAlipay(String pageName, boolean isShNavi, Activity topActivity, AuthCallback<AuthResult> authCallback) {
    }

    @Override
    public void aliPay(String displayName, ResultCallback<AliPayResult> callback) {
    }

    @Override
    public void finish(Activity activity) {
        activity.finish();
    }

    @Override
    public void wxPay(String params, WxPayCallback wxPayCallback) {
    }
}
