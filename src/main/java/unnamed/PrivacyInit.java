package unnamed;

import android.app.Application;

/**
 * Applies a privacy consent given at an earlier launch to the SDKs.
 */
public class PrivacyInit {
    public static void init(Application application) {
        if (PrivacyHelper.isPrivacyAgreed()) {
            ProtocolManager.setAgreed();
        }
    }
}
