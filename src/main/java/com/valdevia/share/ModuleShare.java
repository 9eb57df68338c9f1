/*
 * Exposes sharing actions to the AJX script layer as a module named "share". Each @AjxMethod takes
 * a JSON string or a URI from script and hands the work to a share service, a share launcher or an
 * activity launcher; where a JsFunctionCallback is given, results go back to script as a string.
 * JSON parse failures are reported through ErrorReporter2 instead of being thrown, so the caller
 * then gets no callback.
 */
package com.valdevia.share;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.minimap.common.R;

import org.json.JSONException;
import org.json.JSONObject;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMembers;

import unnamed.ActivityLauncher;
import unnamed.ErrorReporter2;
import unnamed.MiniProgramListener;
import unnamed.ServiceLocator;
import unnamed.ShareInitializer;
import unnamed.ShareLauncher;
import unnamed.ShareService;
import unnamed.ShareSource;
import unnamed.StateCallback;
import unnamed.ToastService;

/**
 * @className：ModuleShare
 * @description：分享Module
 **/
@KeepPublicClassMembers
@KeepName
@AjxModule(ModuleShare.MODULE_NAME)
public class ModuleShare extends AbstractModule {

    public static final String MODULE_NAME = "share";

    /**
     * 构造函数
     *
     * @param context   上下文对象
     */
    public ModuleShare(IAjxContext context) {
        super(context);
    }

    /**
     * 激活分享渠道
     */
    @AjxMethod("activateShareChannel")
    public void activateShareChannel(String paramsJson) {
        try {
            JSONObject json = new JSONObject(paramsJson);
            // optString turns missing keys into empty strings, so the service receives "" for an
            // absent message or channel.
            String shareMsg = json.optString("shareMsg");
            String channel = json.optString("channel");

            ShareService shareService = ServiceLocator.locate(ShareService.class);
            shareService.launchAppShare(getNativeContext(), shareMsg, channel, new StateCallback() {
                @Override
                public void onStateChanged(boolean installed, boolean share) {
                    // Only the share flag is checked: when sharing did not go ahead, the
                    // not-installed toast appears whatever the installed flag is.
                    if (!share) {
                        ToastService toastService = ServiceLocator.locate(ToastService.class);
                        toastService.showToast(getNativeContext().getString(R.string.app_is_not_installed));
                    }
                }
            });
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
    }

    @AjxMethod("launch")
    public void launch(String paramsJson, JsFunctionCallback callback) {
        // Parsing is left to ShareLauncher; the result reaches script only when a callback was
        // passed.
        new ShareLauncher().launch(ShareSource.FROM_AJX, paramsJson, result -> {
            if (callback != null) {
                callback.callback(result);
            }
            return null;
        });
    }

    /**
     * 以Uri方式启动分享操作
     */
    @AjxMethod("openURI")
    public void openURI(String uri) {
        // An initialization failure is reported, but the launch below still goes ahead.
        try {
            ShareInitializer.init();
        } catch (Exception e) {
            ErrorReporter2.report(e);
        }

        // A null or empty URI returns after initialization without launching anything.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        ActivityLauncher.launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    @AjxMethod("wechatMiniProgram")
    public void wechatMiniProgram(String paramsJson, JsFunctionCallback callback) {
        try {
            JSONObject params = new JSONObject(paramsJson);
            String userName = params.optString("userName");
            String path = params.optString("path");
            // The type defaults to 0 when it is absent or not convertible to a number.
            int type = params.optInt("miniprogramType", 0);

            ShareService service = ServiceLocator.locate(ShareService.class);
            service.launchMiniProgram(userName, path, type, new MiniProgramCallback(callback));
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
    }

    /**
     * Sends errCode, errStr and extMsg to script as one JSON string.
     */
    public static class MiniProgramCallback implements MiniProgramListener {
        public final JsFunctionCallback callback;

        public MiniProgramCallback(JsFunctionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onMiniProgramResult(int errCode, String errStr, String extMsg) {
            JSONObject json = new JSONObject();
            // If a put fails, the error is reported and the callback still receives the fields
            // added before it.
            try {
                json.put("errCode", errCode);
                json.put("errStr", errStr);
                json.put("extMsg", extMsg);
            } catch (JSONException e) {
                ErrorReporter2.report(e);
            }

            if (callback != null) {
                callback.callback(json.toString());
            }
        }
    }

}
