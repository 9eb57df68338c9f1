package unnamed;

import android.content.Context;
import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The share service: shares a message to a channel's app, launches WeChat mini programs and runs
 * DingTalk shares, handing the result of the share in progress to its caller as JSON
 * {"platform","code","msg"} (code 0 shared, -1 failed).
 */
public class ShareManager implements ShareService {
    public static final int PLATFORM_DINGTALK = 11;

    /** The delegate of the DingTalk share in progress, for DingTalk's entry activity. */
    public ShareHandler handler;
    public Function<String, Void> pending;

    public static ShareManager getInstance() {
        return (ShareManager) ServiceLocator.get(ShareService.class);
    }

    /** The channel names the app by its package. */
    @Override
    public void launchAppShare(Context context, String shareMsg, String channel, StateCallback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(channel)
                .putExtra(Intent.EXTRA_TEXT, shareMsg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean installed = !channel.isEmpty() && intent.resolveActivity(context.getPackageManager()) != null;
        if (installed) {
            context.startActivity(intent);
        }
        callback.onStateChanged(installed, installed);
    }

    @Override
    public void launchMiniProgram(String userName, String path, int type, MiniProgramListener listener) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = type;
        boolean sent = ServiceLocator.get(WxApiService.class).sendReq(req, resp -> listener.onMiniProgramResult(
                resp.errCode, resp.errStr, resp instanceof WXLaunchMiniProgram.Resp ? ((WXLaunchMiniProgram.Resp) resp).extMsg : null));
        if (!sent) {
            listener.onMiniProgramResult(-1, "WeChat is not installed", null);
        }
    }

    /** Shares text on a platform; only DingTalk (11) is served. */
    public void share(int platform, String text, Function<String, Void> onResult) {
        pending = onResult;
        if (platform != PLATFORM_DINGTALK) {
            notifyResult(platform, -1, "unsupported platform");
            return;
        }
        AppConfig config = AppContext.getInstance().getConfig();
        handler = new DingTalkShareActivity();
        handler.openPage(AppContext.getApplication(), config.getString("ddAppId"), config.isDebugPackage());
        BaseReq req = new BaseReq();
        req.mText = text;
        if (!handler.handleRequest(req, (code, msg) -> ShareLogger.log("DingTalk share result %s", code))) {
            notifyResult(platform, -1, "DingTalk is not installed");
        }
    }

    public void notifyResult(int platform, int code, String msg) {
        Function<String, Void> callback = pending;
        pending = null;
        if (callback == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("platform", platform).put("code", code).put("msg", msg);
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
        callback.apply(json.toString());
    }

    public void onShareClosed() {
        handler = null;
    }
}
