package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The ad network's splash ad (type 3): shown in the container by the network for the ad's
 * duration; the network then hands the start to the callback itself.
 */
public class SplashAd {
    public final AdSession session;

    public SplashAd(Activity activity, FrameLayout container, AdInfo adInfo, AdCallback callback) {
        session = new AdSession(activity, container, adInfo, callback::handleStart);
    }

    public void show() {
        session.show();
    }
}
