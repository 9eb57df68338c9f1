// Stand-in for the WeChat OpenSDK's mini-program launch request and its answer.
package com.tencent.mm.opensdk.modelbiz;

public class WXLaunchMiniProgram {
    public static class Req extends com.tencent.mm.opensdk.modelbase.BaseReq {
        public String userName;
        public String path;
        public int miniprogramType;
    }

    public static class Resp extends com.tencent.mm.opensdk.modelbase.BaseResp {
        public String extMsg;
    }
}
