package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * WeChat as the app sees it: requests out, WeChat's answers in through its entry activity.
 */
public interface WxApiService {
    boolean isInstalled();

    boolean sendReq(BaseReq req, WxResponseCallback callback);

    void handleIntent(Intent intent, Activity activity, PassiveUpdateController callback);

    void finish(Activity activity);

    void handleBundle(Bundle bundle, Activity activity, PassiveUpdateController callback);

    boolean isSupported();
}
