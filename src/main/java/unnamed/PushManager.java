/*
 * Sets up push delivery through the Umeng SDK. initPush creates the notification channel and
 * pre-initialises the SDK, init completes setup and sets the message service, and register
 * requests a device token and registers the vendor channels. A successful registration binds the
 * token to the logged-in user through an HTTP request. appContext is the shared state: binding,
 * the registration id and the vendor keys all read it. Since register's success callback calls
 * bindDevice, setAppContext has to run before register.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.valdevia.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.push.core.PushMessageService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushManager {

    public static boolean isPushEnabled() {
        // Returns whatever flag the FeatureSwitch service reports; nothing here checks it before
        // setting up push.
        return ServiceLocator.getService(FeatureSwitch.class).isEnabled();
    }

    /**
     * Static accessor that the inner PushConfig uses to reach the outer instance's appContext.
     */
    public static AppContext getAppContext(PushManager push) {
        return push.appContext;
    }


    public final void createNotificationChannel(Context context) {
        // NotificationChannel only exists from API 26, so older devices skip channel setup. On
        // newer ones, repeated calls with the same fixed id do not create a second channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel systemChannel = new NotificationChannel("100000", "系统通知", NotificationManager.IMPORTANCE_HIGH);
        systemChannel.setDescription("");// 通知渠道的描述
        systemChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);// 设置锁屏时的可见性
        systemChannel.enableLights(true);// 通知出现时闪灯
        systemChannel.setLightColor(Color.RED);// 设置闪灯的颜色
        systemChannel.enableVibration(true);// 通知出现时震动
        systemChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});// 设置震动的模式
        // 创建通知渠道
        notificationManager.createNotificationChannel(systemChannel);

    }

    public PushManager(){
    }

    /**
     * The holder class is only initialised on the first getInstance call, and JVM class
     * initialisation creates exactly one shared instance. The public constructor still allows
     * other instances.
     */
    public static PushManager getInstance(){
       return InstanceHolder.INSTANCE;
    }
    public static class InstanceHolder{
        public static final PushManager INSTANCE = new PushManager();

    }

    /**
     * Must be set before bindDevice, getRegistrationId or any PushConfig getter runs, because
     * they use it without a null check.
     */
    public AppContext appContext;
    public void setAppContext(AppContext context){
        this.appContext=context;
    }

    // 调用接口，将推送 token 与当前用户绑定
    public void bindDevice() {
        // Binding is skipped when the SDK has no registration id yet or no login token is stored.
        // An empty id string still passes this null check.
        String token = getRegistrationId();
        if (token == null) {
            return;
        }

        String oauthToken = appContext.getConfig().getValue("token", "");
        if (TextUtils.isEmpty(oauthToken)) {
            return;
        }


        // 获取绑定接口的配置
        ApiRequestConfig config = ServiceLocator.getService(ApiRouteService.class).getRequestConfig("NOTIFY_USERBIND");
        // The URL is the domain and path joined with no separator added.
        String url = config.getDomain() + config.getPath();
        String host = config.getHost();

        JSONObject postData = new JSONObject();
        // A JSONException is only reported, so building continues and may send partially filled
        // objects.
        try {
            postData.put("deviceId", token);
            postData.put("deviceType", "ANDROID");
            postData.put("pushClient", 1);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }

        JSONObject sign = new JSONObject();
        try {
            // The sign list names the fields the signing step covers, including deviceId and
            // deviceType from postData.
            JSONArray signArray = new JSONArray();
            signArray.put("_yy_eid");
            signArray.put("deviceId");
            signArray.put("deviceType");
            sign.put("sign", signArray);
            sign.put("aos_params", true);
            sign.put("ent", false);
            sign.put("aos_params_inbody", false);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }

        JSONObject body = new JSONObject();
        try {
            body.put("url", url);
            body.put("method", "post");

            // A Host header is added only when the route config supplies a non-empty host.
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                body.put("headers", headers);
            }
            body.put("body", postData);
            body.put("aosSign", sign);
            body.put("bodytransfer", false);
            body.put("isNew", "true");
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        // The response callback is empty, so a failed bind is neither retried nor logged here.
        ServiceLocator.getService(HttpService.class).sendRequest(body.toString(), response -> {});
    }

    public String getRegistrationId() {

       return PushAgent.getInstance(appContext.getContext()).getRegistrationId();

    }




    public void initPush(Application application, String appKey, String appSecret) {
        // Exceptions from channel creation or pre-init are reported instead of thrown, so a
        // failure here does not stop the caller.
        try {
            createNotificationChannel(application);
            preInit(application, appKey, appSecret);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public final void setIntentServiceClass(Context context) {
        PushAgent.getInstance(context).setPushIntentServiceClass(PushMessageService.class);
    }


    public void init(Application application, String appKey, String appSecret) {
        // Passes a fixed channel string and the phone device type, then points the push agent at
        // PushMessageService for incoming messages.
        UMConfigure.init(application, appKey, "channel",
                UMConfigure.DEVICE_TYPE_PHONE, appSecret);

        setIntentServiceClass(application);
    }


    public void register(Application application) {
        PushAgent.getInstance(application).setPackageListenerEnable(false);

        // 向友盟注册推送，成功后绑定设备
        PushAgent.getInstance(application).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // bindDevice does not use deviceToken. It reads the registration id again from the
                // push agent. The token itself only goes into the analytics event.
                bindDevice();
                Map<String, String> params = new ArrayMap<>();
                params.put("action", "registerPushSuccess");
                params.put("msg", deviceToken);
                ServiceLocator.getService(AnalyticsService.class).logEvent("push", params);

            }

            @Override
            public void onFailure(String code, String message) {
                // On failure the code and message are logged to analytics and also recorded with
                // the push stats service.
                Map<String, String> params = new ArrayMap<>();
                params.put("action", "registerPushFailure");
                params.put("msg", code + " " + message);
                ServiceLocator.getService(AnalyticsService.class).logEvent("push", params);
                ServiceLocator.getService(PushStatsService.class).recordEvent("push", "registerNotiFail", code, message);

            }
        });


        //注册推送厂商通道
        registerVendorChannels(application, new PushConfig());

    }

    public final void preInit(Application application, String appKey, String appSecret) {
        UMConfigure.preInit(application, appKey, appSecret);
    }

    public static String getMapActivityClassName() {
        // Fixed activity class name; no lookup is involved.
        return "com.valdevia.activity.NewMapActivity";
    }


    /**
     * Inner, non-static class, so each getter reads the outer appContext config when it is called,
     * not when the object is built.
     */
    public class PushConfig implements PushChannelConfig {

        public PushConfig() {
        }

        @Override
        public String getXiaomiPushId() {
            return getAppContext(PushManager.this).getConfig().getString("xmPushId");
        }

        @Override
        public String getXiaomiPushKey() {
            return getAppContext(PushManager.this).getConfig().getString("xmPushKey");
        }

        @Override
        public String getMeizuPushId() {
            return getAppContext(PushManager.this).getConfig().getString("meiZuPushId");
        }

        @Override
        public String getMeizuPushKey() {
            return getAppContext(PushManager.this).getConfig().getString("meiZuPushKey");
        }

        @Override
        public String getOppoPushKey() {
            return getAppContext(PushManager.this).getConfig().getString("oppoPushKey");
        }

        @Override
        public String getOppoPushSecret() {
            return getAppContext(PushManager.this).getConfig().getString("oppoPushSecret");
        }
    }


    public void registerVendorChannels(Application application, PushChannelConfig pushChannelConfig) {

        // Each vendor registration gets its id and key values as they stand at this moment. The
        // last two registrations take only the application context or the application.
        MiPushRegistar.register(application, pushChannelConfig.getXiaomiPushId(), pushChannelConfig.getXiaomiPushKey());
        MeizuRegister.register(application, pushChannelConfig.getMeizuPushId(), pushChannelConfig.getMeizuPushKey());
        OppoRegister.register(application, pushChannelConfig.getOppoPushKey(), pushChannelConfig.getOppoPushSecret());
        HuaWeiRegister.register(application.getApplicationContext());
        VivoRegister.register(application);
    }
}
