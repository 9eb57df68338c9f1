package unnamed;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

/**
 * An opening ad of several items: their images side by side, shown as one session.
 */
public class AdListView extends AdSession {

    public AdListView(Activity activity, FrameLayout container, AdInfo adInfo, AdManager.OnStartListener listener) {
        super(activity, container, adInfo, listener);
    }

    public void showList() {
        show();
    }

    @Override
    public View createView() {
        LinearLayout list = new LinearLayout(activity);
        for (String item : adInfo.items) {
            ImageView image = new ImageView(activity);
            File cached = AdCache.fileOf(item);
            if (cached.exists()) {
                image.setImageBitmap(BitmapFactory.decodeFile(cached.getAbsolutePath()));
            }
            list.addView(image, new LinearLayout.LayoutParams(0, -1, 1));
        }
        return list;
    }
}
