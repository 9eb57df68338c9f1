package unnamed;

import android.content.Context;

/**
 * The stored https switch ("open_common"/"a3"), re-read by refresh().
 */
public class HttpsConfig {
    private static HttpsConfig instance;

    public final Context context;
    public volatile boolean enabled = true;

    private HttpsConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HttpsConfig getInstance(Context context) {
        if (instance == null) {
            instance = new HttpsConfig(context);
        }
        return instance;
    }

    public void refresh() {
        enabled = CommonUtil.getBoolean(context, "open_common", "a3", true);
    }
}
