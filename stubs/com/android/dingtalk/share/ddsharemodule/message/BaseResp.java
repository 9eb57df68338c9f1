// Stand-in for the DingTalk share SDK's response: error code (0 ok, -2 cancelled) and message.
package com.android.dingtalk.share.ddsharemodule.message;

public class BaseResp {
    public int mErrCode;
    public String mErrStr;
    public String mTransaction;
}
