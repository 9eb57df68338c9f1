package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

/**
 * A page's presenter: gets the page's lifecycle, activity results and keys; each does nothing
 * until a presenter overrides it.
 */
public class BasePresenter<T> {
    public final T delegate;

    public BasePresenter(T page) {
        this.delegate = page;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onShow() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
