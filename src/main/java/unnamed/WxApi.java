/*
 * Declares the WeChat calls in use: handling an intent, checking installation, sending requests
 * and reading the supported API level.
 */
package unnamed;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * description：微信服务
 */
public interface WxApi {

    void handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    int getWXAppSupportAPI();

}
