/*
 * Attribute binding for the Ajx3Svg widget. It supplies an SvgPictureHelper and handles the src
 * and placeholder keys itself, passing every other key to BaseProperty.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.property.PictureHelper;
import com.valdevia.ajx3.views.Ajx3Svg;

public class SvgProperty extends BaseProperty<Ajx3Svg> {
    public SvgProperty(Ajx3Svg widget, IAjxContext ajxContext) {
        super(widget, ajxContext);
    }

    @Override
    public PictureHelper createPictureHelper() {
        return new SvgPictureHelper(this);
    }

    @Override
    public void updateAttribute(String key, Object value) {
        // A null src becomes an empty string, so the helper is always called for src, including to
        // clear it.
        if ("src".equals(key)) {
            PictureHelper pictureHelper = this.mPictureHelper;
            String src = "";
            if (value != null) {
                src = value.toString();
            }
            pictureHelper.updateSVGSrc(src);
            return;
        }
        if ("placeholder".equals(key)) {
            String placeholder = value == null ? "" : value.toString();
            // An empty or null placeholder is ignored, and the placeholder helper is not called at
            // all.
            if (!TextUtils.isEmpty(placeholder)) {
                this.mPictureHelper.updatePlaceholder(placeholder);
                return;
            }
            return;
        }
        // Only keys other than src and placeholder reach the base class.
        super.updateAttribute(key, value);
    }
}
