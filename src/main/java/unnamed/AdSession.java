package unnamed;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

/**
 * One opening ad: its first image in the container for the ad's duration (paused while the page
 * is), then the app starts; a tap on it starts the app at once.
 */
public class AdSession {
    public final Activity activity;
    public final FrameLayout container;
    public final AdInfo adInfo;
    public final AdManager.OnStartListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable finish = this::finish;
    public View view;

    public AdSession(Activity activity, FrameLayout container, AdInfo adInfo, AdManager.OnStartListener listener) {
        this.activity = activity;
        this.container = container;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public void show() {
        view = createView();
        view.setOnClickListener(v -> finish());
        container.addView(view);
        onResume();
    }

    public View createView() {
        ImageView image = new ImageView(activity);
        File cached = AdCache.fileOf(adInfo.items.get(0));
        if (cached.exists()) {
            image.setImageBitmap(BitmapFactory.decodeFile(cached.getAbsolutePath()));
        }
        return image;
    }

    public void onResume() {
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, adInfo.duration * 1000L);
    }

    public void onPause() {
        handler.removeCallbacks(finish);
    }

    public void finish() {
        handler.removeCallbacks(finish);
        container.removeView(view);
        listener.onStart(adInfo.channel);
    }
}
