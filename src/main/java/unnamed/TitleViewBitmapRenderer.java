/*
 * Draws a title label into a bitmap by laying out an inflated view offscreen. The first render
 * inflates the layout and caches the root and title views. Every render then sets the title text
 * and color from the request, measures the view against a very large AT_MOST bound, and lays it
 * out at the origin. It finally draws the view into a new ARGB_8888 bitmap of the measured size.
 * The cached views are reused across renders, and Android views are not built for concurrent
 * access.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valdevia.map.overlay.core.R;

public class TitleViewBitmapRenderer implements BitmapRenderer {
    public final Context context;
    public final LayoutInflater inflater;
    public final OverlayModel model;

    public View rootView;
    public TextView titleView;

    public TitleViewBitmapRenderer(Context context, OverlayModel model) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.model = model;
    }

    @Override
    public Bitmap renderBitmap(Context context, OverlayRenderRequest request) {
        updateView(context, request, model);
        return captureBitmap();
    }

    public void updateView(Context context, OverlayRenderRequest request, OverlayModel model) {
        inflateView();
        // bindData needs titleView set by inflateView, and measuring must follow binding so the
        // size fits the new text.
        bindData(context, request, model);
        measureAndLayout();
    }

    public final void inflateView() {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.map_activity_first_level, null);
            titleView = rootView.findViewById(R.id.tv_title);
            // The font is applied only when the view is first inflated; a null typeface keeps the
            // layout's own font.
            Typeface face = FontLoader.getTypeface(context);
            if (face != null) {
                titleView.setTypeface(face);
            }
        }
    }

    public final void bindData(Context context, OverlayRenderRequest request, OverlayModel model) {
        // Text and color are overwritten on every call, so nothing from an earlier request carries
        // over.
        titleView.setText(request.title);
        titleView.setTextColor(request.titleColor);
    }

    public final void measureAndLayout() {
        // AT_MOST with a very large bound lets the view size itself to its content in both
        // directions.
        int atMost = View.MeasureSpec.makeMeasureSpec(
                536870911, View.MeasureSpec.AT_MOST);
        rootView.measure(atMost, atMost);
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
    }

    public Bitmap captureBitmap() {
        // The view is null only before the first render. A zero measured width or height makes
        // createBitmap throw IllegalArgumentException.
        if (rootView == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(
                rootView.getMeasuredWidth(), rootView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);
        return bitmap;
    }
}
