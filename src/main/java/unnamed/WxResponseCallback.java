package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat's answer to a request.
 */
public interface WxResponseCallback {
    void onResponse(BaseResp resp);
}
