/*
 * Applies script-set attributes to a zoom-in intersection view: width and height size its inner
 * cross-way view, streetImgPath sets its background image, and every other key goes to
 * BaseProperty.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.Ajx3ZoomInIntersectionView;

public class ZoomInIntersectionProperty extends BaseProperty<Ajx3ZoomInIntersectionView> {

    public final Ajx3ZoomInIntersectionView crossWayView;

    /**
     * Last width received, kept in standard units until a height arrives; 0 means not yet set.
     */
    public int width;

    public ZoomInIntersectionProperty(Ajx3ZoomInIntersectionView obj, IAjxContext context) {
        super(obj, context);
        crossWayView = obj;
    }

    @Override
    public void updateAttribute(String key, Object value) {
        switch (key) {
            case "width":
                if (value == null){
                    break;
                }
                // Values are parsed as doubles and truncated, so "120.7" becomes 120.
                width = (int) Double.parseDouble(value.toString());
                break;

            case "height":
                if (value == null){
                    break;
                }
                int height = (int)Double.parseDouble(value.toString());
                // Sizing happens only on a height update with a positive width already stored, so
                // width must come first; a later width alone changes nothing, and height itself is
                // not stored.
                if (width > 0 && height > 0) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) DimensionUtils.standardUnitToPixelPrecise(width), (int) DimensionUtils.standardUnitToPixelPrecise(height));
                    crossWayView.getmCustomCrossWayView().setLayoutParams(layoutParams);
                }
                break;

            case "streetImgPath":
                if (value != null) {
                    String url = value.toString();
                    // An empty path leaves the current background in place.
                    if (TextUtils.isEmpty(url)) return;
                    crossWayView.setBackgroundImage(url);
                }
                break;
            default:
                super.updateAttribute(key, value);
                break;
        }
    }
}
