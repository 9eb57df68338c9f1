/*
 * Activity delegate that processes a DingTalk share request and reports the outcome to a result
 * listener.
 */
package unnamed;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;

public interface ShareHandler extends ActivityDelegate {
    boolean handleRequest(BaseReq req, ShareResultListener listener);
}
