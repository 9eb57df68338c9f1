package unnamed;

import com.autonavi.minimap.ajx3.widget.property.PictureHelper;
import com.valdevia.ajx3.views.Ajx3Svg;

/**
 * Puts the SVG source and placeholder an SvgProperty gets on its Ajx3Svg.
 */
public class SvgPictureHelper extends PictureHelper {

    public SvgPictureHelper(SvgProperty property) {
        super(property);
    }

    @Override
    public void updateSVGSrc(String src) {
        super.updateSVGSrc(src);
        ((Ajx3Svg) property.getView()).setSource(src);
    }

    @Override
    public void updatePlaceholder(String placeholder) {
        super.updatePlaceholder(placeholder);
        ((Ajx3Svg) property.getView()).setPlaceholder(placeholder);
    }
}
