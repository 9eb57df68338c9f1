package com.valdevia.photograph;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.KeyEvent;

import unnamed.BasePage;

/**
 * A page that only takes one photo: on its first start it asks the camera app for a photo; the
 * camera's answer becomes its activity's result and the page closes; back closes it too.
 */
public class LaunchOnlyCameraPage extends BasePage {
    public static final int REQUEST_CAMERA = 0x101;
    public boolean launched;

    public LaunchOnlyCameraPage(Activity activity) {
        super(activity);
    }

    public void start() {
        if (!launched) {
            launched = true;
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }
    }

    public void pause() {
    }

    public void stop() {
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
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
