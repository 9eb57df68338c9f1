package unnamed;

import android.content.Context;

/**
 * The app key WebSocket connections are made with: the "key" setting.
 */
public class KeyUtils {

    public static String getKey(Context context) {
        return AppContext.getInstance().getConfig().getString("key", "");
    }
}
