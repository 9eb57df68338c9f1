package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The view group a host view puts its layers in.
 */
public class OverlayHelper {
    public final ViewGroup root;

    public OverlayHelper(ViewGroup root) {
        this.root = root;
    }

    public void addLayer(View view) {
        root.addView(view);
    }

    public void setShown(boolean shown) {
        root.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
