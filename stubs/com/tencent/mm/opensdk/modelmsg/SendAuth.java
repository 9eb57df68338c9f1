// Stand-in for the WeChat OpenSDK's sign-in request, which asks WeChat for the user's open id.
package com.tencent.mm.opensdk.modelmsg;

public class SendAuth {
    public static class Req extends com.tencent.mm.opensdk.modelbase.BaseReq {
        public String state;
    }
}
