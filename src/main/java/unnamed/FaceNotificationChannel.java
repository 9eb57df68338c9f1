package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.autonavi.minimap.common.R;

/**
 * The notification channel "face", made like the record channel.
 */
public class FaceNotificationChannel {
    public static final String CHANNEL_ID = "face";

    public static void createChannel(Context context) {
        RecordNotificationChannel.createChannel(context, CHANNEL_ID, R.string.notification_channel_face);
    }

    /** Its notifications make no sound and show no badge. */
    public static void configure(NotificationManager manager) {
        RecordNotificationChannel.configure(manager, CHANNEL_ID);
    }
}
