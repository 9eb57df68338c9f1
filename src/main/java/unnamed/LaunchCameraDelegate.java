/*
 * Presenter for LaunchOnlyCameraPage that forwards pause, start, stop, activity-result and
 * key-down callbacks unchanged to the inherited delegate field, adding no logic of its own.
 */
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

import com.valdevia.photograph.LaunchOnlyCameraPage;

public class LaunchCameraDelegate extends BasePresenter<LaunchOnlyCameraPage> {
    public LaunchCameraDelegate(LaunchOnlyCameraPage launchOnlyCameraPage) {
        super(launchOnlyCameraPage);
    }

    @Override
    public void onPause() {
        this.delegate.pause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        this.delegate.handleActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The delegate's boolean is returned as is, so it alone decides whether the key event
        // counts as handled.
        return this.delegate.handleKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onStart() {
        this.delegate.start();
    }

    @Override
    public void onStop() {
        this.delegate.stop();
    }
}
