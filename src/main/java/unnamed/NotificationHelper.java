/*
 * Sets up the record and face notification channels. initNotifications first creates both channels
 * from the Context. It then looks up the NotificationManager and passes it to each channel's
 * configure step.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 通知辅助工具类
 * <p>
 * 职责：
 * 1. 创建通知渠道
 * 2. 配置通知样式
 * </p>
 */
public class NotificationHelper {

    /**
     * 配置通知样式
     *
     * @param application 应用Context
     */
    public static void configureNotifications(Context application) {
        // The manager is looked up once per call, and both configure steps use this same instance.
        NotificationManager notificationManager = (NotificationManager) application
                .getSystemService(Context.NOTIFICATION_SERVICE);

        RecordNotificationChannel.configure(notificationManager);

        FaceNotificationChannel.configure(notificationManager);
    }

    /**
     * 创建通知渠道
     *
     * @param application 应用Context
     */
    public static void createNotificationChannels(Context application) {
        RecordNotificationChannel.createChannel(application);

        FaceNotificationChannel.createChannel(application);
    }

    /**
     * 初始化通知系统
     * <p>完整的通知初始化流程</p>
     *
     * @param application 应用Context
     */
    public static void initNotifications(Context application) {
        createNotificationChannels(application);
        configureNotifications(application);
    }
}
