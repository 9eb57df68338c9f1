package unnamed;

import android.app.Application;

import com.amap.sctx.SCTXConfig;

/**
 * Tells the SDKs at start-up that the app shows its privacy terms; consent follows separately.
 */
public class PrivacyInit {
    public static void init(Application application) {
        SCTXConfig.updatePrivacyShow(application, true, true);
    }
}
