package unnamed;

import android.graphics.Bitmap;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Something started and stopped with a lifecycle; ConnectivityListener hears connectivity changes.
 * As an image load's callback it gets the loaded bitmap or GIF, or the error.
 */
public interface ConnectivityLifecycle {

    void onStart();

    void onStop();

    void onDestroy();

    default void onBitmapLoaded(Bitmap bitmap) {
    }

    default void onGifLoaded(GifDrawable gif) {
    }

    default void onError(ApiError error) {
    }

    interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
