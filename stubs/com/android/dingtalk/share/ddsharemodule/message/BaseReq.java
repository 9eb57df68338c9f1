// Stand-in for the DingTalk share SDK's request: the text it carries and its transaction.
package com.android.dingtalk.share.ddsharemodule.message;

public class BaseReq {
    public String mTransaction;
    public String mText;
}
