// Stand-in for the WeChat OpenSDK's response base: error code (0 ok, -2 cancelled), message and
// the transaction of its request.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
