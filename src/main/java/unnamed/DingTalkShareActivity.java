/*
 * Adapts the DingTalk share SDK to ShareHandler. openPage creates the SDK object once,
 * handleRequest stores the listener and sends a share request, and onActivityCreate passes the
 * activity's intent to the SDK so its response can be reported. handleResp maps a response to a
 * ShareManager result: 0 on success, -1 on error, and nothing on cancel. It also forwards the raw
 * code to the stored listener. isActive, isVisible and handleRequest dereference api, so openPage
 * must run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

public class DingTalkShareActivity implements ShareHandler {

    public IDDShareApi api;

    public ShareResultListener callback;

    @Override
    public void openPage(Context context, String appId, boolean debug) {
        // Only the first call creates the API; later calls with another appId or debug flag keep
        // the first instance.
        if (api != null) {
            return;
        }
        api = DDShareApiFactory.createDDShareApi(context, appId, debug);
    }

    @Override
    public boolean isActive() {
        return api.isDDSupportAPI();
    }

    @Override
    public boolean isVisible() {
        return api.isDDAppInstalled();
    }

    @Override
    public boolean handleRequest(BaseReq request, ShareResultListener callback) {
        // Each request replaces the stored listener, so a response goes to the listener of the
        // most recent request.
        this.callback = callback;
        return api.sendReq(request);
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState, Activity activity, ActivityCallback callback) {
        ShareLogger.log("DDShareActivity. onCreate");
        try {
            if (api != null) {
                api.handleIntent(activity.getIntent(), new IDDAPIEventHandler() {
                    @Override
                    public void onReq(BaseReq req) {
                        // Here callback is the ActivityCallback parameter, which shadows the
                        // ShareResultListener field of the same name.
                        if (callback != null) {
                            callback.onRequest(activity);
                        }
                    }

                    @Override
                    public void onResp(BaseResp resp) {
                        handleResp(resp);
                        if (callback != null) {
                            callback.onResponse(activity);
                        }
                    }
                });
            } else {
                // Without an API there is nothing to handle the intent, so the activity closes at
                // once.
                closeActivity(activity);
            }
        } catch (Exception e) {
            ShareLogger.log("DDShareActivity. onCreate. error: %s", e.toString(), e);
            closeActivity(activity);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param activity
     */
    public final void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            return;
        }

        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * 关闭自己
     *
     * @param activity
     */
    public final void closeActivity(Activity activity) {
        // ShareManager is told the share page closed before the activity finishes.
        ShareManager.getInstance().onShareClosed();
        activity.finish();
    }

    @Override
    public void finish(Activity activity) {
        ShareLogger.log("DDShareActivity. finish()");
        // Only hides the keyboard; it does not finish the activity.
        hideKeyboard(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        // Every pause closes the activity.
        closeActivity(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        ShareLogger.log("DDShareActivity. onReq");
    }

    public final void handleResp(BaseResp resp) {
        int errCode = resp.mErrCode;
        String errMsg = resp.mErrStr; // 错误返回的信息

        ShareLogger.log("DDShareActivity. onResp. errCode: %s", errCode);
        // A cancel (-2) sends no ShareManager result, but the listener below still receives the
        // code.
        if (errCode == -2) {
            // 用户取消
        } else if (errCode == 0) {
            ShareManager.getInstance().notifyResult(ShareManager.PLATFORM_DINGTALK, 0, errMsg);
        } else {
            ShareManager.getInstance().notifyResult(ShareManager.PLATFORM_DINGTALK, -1, errMsg);
        }

        if (callback != null) {
            callback.onResult(errCode, errMsg);
        }
    }
}
