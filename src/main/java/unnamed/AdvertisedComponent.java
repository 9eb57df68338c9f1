package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The advertising component of the main view: on the splash it shows the stored opening ad in a
 * container over the main screen, and takes the container away when the app starts. While the app
 * is in the background the ad's countdown waits.
 */
public class AdvertisedComponent extends AppServiceBase implements MainComponent {
    /** The manager of the ad shown on the last splash; null until a splash made one. */
    private AdManager mAdManager;

    @Override
    public void onSplashCreate(RecordStore store) {
        super.onSplashCreate(store);
        Activity activity = mActivityContext.getActivity();
        if (activity == null) {
            return;
        }
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mAdManager = new AdManager(activity, container, adChannel -> ((ViewGroup) container.getParent()).removeView(container),
                () -> { });
        mAdManager.loadAd();
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        if (mAdManager != null) {
            mAdManager.resume();
        }
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        if (mAdManager != null) {
            mAdManager.pause();
        }
    }
}
