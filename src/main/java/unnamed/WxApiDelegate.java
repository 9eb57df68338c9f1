/*
 * Forwards every call unchanged to the WxApiManager singleton and returns its result, keeping no
 * state of its own. requestOpenId and launchApp have no Override marker, unlike the other methods,
 * yet they forward in the same way.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WxApiDelegate implements WxApiService {
    @Override
    public boolean isInstalled() {
        return WxApiManager.getInstance().isInstalled();
    }

    public void requestOpenId(String hashCode, String className, int delayTime, WxResponseCallback wxOpenIdCallback) {
        // Returns nothing, so the open id can only come back through wxOpenIdCallback.
        WxApiManager.getInstance().requestOpenId(hashCode, className, delayTime, wxOpenIdCallback);
    }

    @Override
    public boolean sendReq(BaseReq req, WxResponseCallback onResponseCallback) {
        // The boolean is whatever WxApiManager.sendReq returns, and the response comes later
        // through onResponseCallback.
        return WxApiManager.getInstance().sendReq(req, onResponseCallback);
    }

    public void launchApp(Context context, String serverType) {
        WxApiManager.getInstance().launchApp(context, serverType);
    }

    @Override
    public void handleIntent(Intent intent, Activity ctx, PassiveUpdateController callback) {
        // The PassiveUpdateController is passed through untouched as the callback for the handled
        // intent.
        WxApiManager.getInstance().handleIntent(intent, ctx, callback);
    }

    @Override
    public void finish(Activity ctx) {
        WxApiManager.getInstance().finish(ctx);
    }

    @Override
    public void handleBundle(Bundle bundle, Activity ctx, PassiveUpdateController callback) {
        WxApiManager.getInstance().handleBundle(bundle, ctx, callback);
    }

    @Override
    public boolean isSupported() {
        return WxApiManager.getInstance().isSupported();
    }
}
