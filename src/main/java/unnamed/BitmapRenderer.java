package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Draws a map overlay's picture for a render request.
 */
public interface BitmapRenderer {

    Bitmap renderBitmap(Context context, OverlayRenderRequest request);
}
