package com.valdevia.photograph;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.KeyEvent;

import unnamed.BasePage;

/**
 * A page that only picks one image: when first shown it opens the gallery; the picked image
 * becomes its activity's result and the page closes; back closes it too.
 */
public class LaunchOnlyGalleryPage extends BasePage {
    public static final int REQUEST_GALLERY = 0x102;
    public boolean launched;

    public LaunchOnlyGalleryPage(Activity activity) {
        super(activity);
    }

    public void handleShow() {
        if (!launched) {
            launched = true;
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_GALLERY) {
            activity.setResult(resultCode, data);
            finish();
        }
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        activity.setResult(Activity.RESULT_CANCELED);
        finish();
        return true;
    }
}
