package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the WeChat API for the app id of the config ("wxAppId") and hands each answer WeChat
 * sends back to the callback of the request with the same transaction.
 */
public class WxApiManager {
    private static final WxApiManager INSTANCE = new WxApiManager();
    public final Map<String, WxResponseCallback> callbacks = new HashMap<>();
    public IWXAPI api;

    public static WxApiManager getInstance() {
        return INSTANCE;
    }

    public synchronized IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppContext.getApplication(),
                    AppContext.getInstance().getConfig().getString("wxAppId"));
        }
        return api;
    }

    public boolean isInstalled() {
        return getApi().isWXAppInstalled();
    }

    public boolean isSupported() {
        return getApi().getWXAppSupportAPI() > 0;
    }

    public boolean sendReq(BaseReq req, WxResponseCallback callback) {
        if (req.transaction == null) {
            req.transaction = String.valueOf(System.nanoTime());
        }
        synchronized (callbacks) {
            callbacks.put(req.transaction, callback);
        }
        boolean sent = getApi().sendReq(req);
        if (!sent) {
            synchronized (callbacks) {
                callbacks.remove(req.transaction);
            }
        }
        return sent;
    }

    /** Asks WeChat for the user's open id after delayTime ms; the state names the asking page. */
    public void requestOpenId(String hashCode, String className, int delayTime, WxResponseCallback callback) {
        SendAuth.Req req = new SendAuth.Req();
        req.state = className + "#" + hashCode;
        new Handler(Looper.getMainLooper()).postDelayed(() -> sendReq(req, callback), delayTime);
    }

    public void launchApp(Context context, String serverType) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(WXAPIFactory.PACKAGE);
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void handleIntent(Intent intent, Activity activity, PassiveUpdateController callback) {
        getApi().handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                WxResponseCallback pending;
                synchronized (callbacks) {
                    pending = callbacks.remove(resp.transaction);
                }
                if (pending != null) {
                    pending.onResponse(resp);
                }
            }
        });
    }

    public void handleBundle(Bundle bundle, Activity activity, PassiveUpdateController callback) {
        handleIntent(new Intent().putExtras(bundle), activity, callback);
    }

    public void finish(Activity activity) {
        activity.finish();
    }
}
