// Stand-in for the DingTalk share SDK: a request is handed to the DingTalk app when it is
// installed; DingTalk's answer comes back as an intent whose extras carry the response.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

public class DDShareApiFactory {
    public static final String PACKAGE = "com.alibaba.android.rimet";
    public static final String EXTRA_ERR_CODE = "errCode";
    public static final String EXTRA_ERR_STR = "errStr";
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_TRANSACTION = "transaction";

    public static IDDShareApi createDDShareApi(Context context, String appId, boolean debug) {
        return new IDDShareApi() {
            @Override
            public boolean isDDAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isDDSupportAPI() {
                return isDDAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isDDAppInstalled()) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(PACKAGE)
                        .putExtra("appId", appId).putExtra(EXTRA_TEXT, req.mText)
                        .putExtra(EXTRA_TRANSACTION, req.mTransaction).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
                if (intent == null) {
                    return false;
                }
                if (intent.hasExtra(EXTRA_ERR_CODE)) {
                    BaseResp resp = new BaseResp();
                    resp.mErrCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                    resp.mErrStr = intent.getStringExtra(EXTRA_ERR_STR);
                    resp.mTransaction = intent.getStringExtra(EXTRA_TRANSACTION);
                    handler.onResp(resp);
                    return true;
                }
                if (intent.hasExtra(EXTRA_TEXT)) {
                    BaseReq req = new BaseReq();
                    req.mText = intent.getStringExtra(EXTRA_TEXT);
                    handler.onReq(req);
                    return true;
                }
                return false;
            }
        };
    }
}
