package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

import com.valdevia.photograph.LaunchOnlyGalleryPage;

/**
 * Forwards showing, activity results and key presses to delegate; whether a key was handled
 * is the delegate's answer.
 */
public class LaunchGalleryPresenter extends BasePresenter<LaunchOnlyGalleryPage> {
	public LaunchGalleryPresenter(LaunchOnlyGalleryPage page) {
		super(page);
	}

	@Override
	public void onShow() {
		this.delegate.handleShow();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		this.delegate.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return this.delegate.handleKeyDown(keyCode, event);
	}
}
