package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.autonavi.minimap.common.R;

/**
 * The notification channel "record".
 */
public class RecordNotificationChannel {
    public static final String CHANNEL_ID = "record";

    public static void createChannel(Context context) {
        createChannel(context, CHANNEL_ID, R.string.notification_channel_record);
    }

    /** Its notifications make no sound and show no badge. */
    public static void configure(NotificationManager manager) {
        configure(manager, CHANNEL_ID);
    }

    /** Creates channel id named by the string nameId; the face channel is made the same way. */
    public static void createChannel(Context context, String id, int nameId) {
        NotificationChannel channel = new NotificationChannel(id, context.getString(nameId),
                NotificationManager.IMPORTANCE_DEFAULT);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    public static void configure(NotificationManager manager, String id) {
        NotificationChannel channel = manager.getNotificationChannel(id);
        if (channel != null) {
            channel.setSound(null, null);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
    }
}
