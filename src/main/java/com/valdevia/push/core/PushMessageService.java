/*
 * Turns Umeng push payloads into tappable system notifications. onMessage stores the Context in a
 * field and parses the intent's "body" extra as JSON into a UMessage. For display types
 * "notification" and "custom" it calls handleNotification, which takes an optional "actionUri"
 * extra as the link. showNotification builds a tap intent that in every branch opens the activity
 * named by PushManager.getMapActivityClassName() in this package, attaching the link as data only
 * when UriHelper accepts it. handleNotification reads the stored context, so onMessage must run
 * first.
 */
package com.valdevia.push.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONObject;

import unnamed.ErrorReporter2;
import unnamed.PushManager;
import unnamed.UriHelper;

/**
 * 友盟推送
 */
public class PushMessageService extends UmengMessageService {
    public Context context;

    /**
     * A null extras map or a missing "actionUri" key leaves url null, which showNotification
     * treats as a plain launch with no intent data.
     */
    public final void handleNotification(UMessage uMessage) {
        String url = null;
        Map<String, String> param = uMessage.getExtra();
        if (param != null && param.containsKey("actionUri"))
            url = param.get("actionUri");
        showNotification(this.context, uMessage.title, uMessage.getContent(), url);
    }

    /**
     * Custom messages get no handling of their own and produce the same notification as
     * "notification" messages.
     */
    public final void handleCustomMessage(UMessage uMessage) {
        handleNotification(uMessage);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        this.context = context;
        try {
            String message = intent.getStringExtra("body");
            ErrorReporter2.log("PushMessageService", "Message:" + message);
            UMessage msg = new UMessage(new JSONObject(message));

            // Any other display_type, or a null one, reaches neither branch and shows nothing.
            if ("notification".equals(msg.display_type)) {
                handleNotification(msg);
            } else if ("custom".equals(msg.display_type)) {
                handleCustomMessage(msg);
            }
        } catch (Exception e) {
            // Any exception while parsing or handling, such as a body that is not valid JSON, is
            // caught here, and the message is dropped.
            e.printStackTrace();
        }
    }


    public final void showNotification(Context context, String title, String message, String url) {
        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setTicker(message);
        builder.setContentText(message);
        builder.setSmallIcon(context.getApplicationInfo().icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon));
        builder.setDefaults(Notification.DEFAULT_ALL);
        // On API 26 and later the notification appears only if a channel with id "100000" already
        // exists, since this class never creates one.
        builder.setChannelId("100000");

        Intent startIntent = new Intent();
        // The two branches differ only for web URLs: with isPushEnabled() false, only app URIs
        // become intent data and a web URL falls through to a plain launch.
        if (!PushManager.isPushEnabled()) {
            // 点击进来判断是否是深度连接，如果不是，则执行默认的应用启动
            if (!TextUtils.isEmpty(url) && UriHelper.isAppUri(url)) {
                startIntent.setPackage(context.getPackageName());
                startIntent.setClassName(context.getApplicationContext(), PushManager.getMapActivityClassName());
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only launches that carry a link get the "owner" extra "umengPush"; plain
                // launches have neither extra nor data.
                startIntent.putExtra("owner", "umengPush");
                startIntent.setData(Uri.parse(url));
            } else {
                startIntent.setPackage(context.getPackageName());
                startIntent.setClassName(context.getApplicationContext(), PushManager.getMapActivityClassName());
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else {
            // App URIs are tested before web URLs, so a link accepted by both checks is passed on
            // as is, without toUriString.
            if (!TextUtils.isEmpty(url) && UriHelper.isAppUri(url)) {
                startIntent.setPackage(context.getPackageName());
                startIntent.setClassName(context.getApplicationContext(), PushManager.getMapActivityClassName());
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startIntent.putExtra("owner", "umengPush");
                startIntent.setData(Uri.parse(url));
            } else if (!TextUtils.isEmpty(url) && UriHelper.isWebUrl(url)) {
                startIntent.setPackage(context.getPackageName());
                startIntent.setClassName(context.getApplicationContext(), PushManager.getMapActivityClassName());
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startIntent.putExtra("owner", "umengPush");
                startIntent.setData(Uri.parse(UriHelper.toUriString(url)));
            } else {
                startIntent.setPackage(context.getPackageName());
                startIntent.setClassName(context.getApplicationContext(), PushManager.getMapActivityClassName());
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        try {
            PendingIntent contentIntent;
            int pendIntentFlag = 0;
            // FLAG_IMMUTABLE exists only from API 23. With request code 0 and FLAG_UPDATE_CURRENT,
            // a later notification whose intent matches (same class and data, extras ignored)
            // reuses the earlier one's PendingIntent, so both stay usable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            } else {
                pendIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            contentIntent = PendingIntent.getActivity(context, 0, startIntent, pendIntentFlag);
            builder.setContentIntent(contentIntent);
            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is the millisecond clock truncated to int, possibly negative; two messages
            // posted in the same millisecond share an id and the second replaces the first.
            notificationManager.notify((int) System.currentTimeMillis(), notification);
        } catch (Exception e) {
            // Any failure building or posting the notification stops here and does not reach
            // onMessage.
            e.getMessage();
        }

    }

}
