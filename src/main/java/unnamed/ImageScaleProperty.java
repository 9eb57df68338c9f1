/*
 * Adds a scale-type style and a "scalable" attribute to the image property of an AjxScaleImg. The
 * inherited beforeDraw and afterDraw do nothing here, so the picture helper's draw hooks run only
 * when something calls callBeforeDraw and callAfterDraw. Every other attribute and style goes to
 * ImageProperty.
 */
package unnamed;

import android.graphics.Canvas;
import android.support.ajx3.annotation.NonNull;
import android.widget.ImageView;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ajx3.widget.property.ImageProperty;
import com.valdevia.ajx3.views.AjxScaleImg;

/**
 * 可缩放的image组件属性类，支持切换scaleType
 */

public class ImageScaleProperty extends ImageProperty {

    /**
     * The picture helper's pre-draw work is reachable only through this method, because the
     * overridden beforeDraw below does nothing.
     */
    public void callBeforeDraw(Canvas canvas) {
        mPictureHelper.beforeDraw(canvas);
    }

    public void callAfterDraw(Canvas canvas) {
        mPictureHelper.afterDraw(canvas);
    }

    @Override
    public void beforeDraw(Canvas canvas) {
        //do nothing, 由callBeforeDraw处理.
    }

    @Override
    public void afterDraw(Canvas canvas) {
        //do nothing, 由callAfterDraw处理.
    }

    public ImageScaleProperty(@NonNull AjxScaleImg imageView, @NonNull IAjxContext ajxContext) {
        super(imageView, ajxContext);
    }

    public final void applyScaleType(Object propertyValue) {
        if (propertyValue instanceof Integer) {
            // Only four integer values change the scale type. Any other integer keeps the current
            // scale type but still triggers notifySrcChange, and a value that is not an Integer is
            // ignored completely.
            int offset = (int) propertyValue;
            if (1056964747 == offset) {
                mView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (1056964745 == offset) {
                mView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (1056964746 == offset) {
                mView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (1056964748 == offset) {
                mView.setScaleType(ImageView.ScaleType.CENTER);
            }
            // 通知图片源变化，按新的规则重新绘制
            mPictureHelper.notifySrcChange();
        }
    }

    /**
     * 支持缩放能力
     *
     * @param attributeName 属性名
     * @param attributeValue  属性值
     */
    @Override
    public void updateAttribute(String attributeName, Object attributeValue) {
        if ("scalable".equals(attributeName)) {
            // The value must be a String. False both disables scaling and resets it, and this
            // attribute is not passed on to the parent.
            if (StringUtils.parseBoolean((String)attributeValue)) {
                // 使能缩放处理
                ((AjxScaleImg) mView).enableScale();
            } else {
                // 关闭缩放规则
                ((AjxScaleImg) mView).disableScale();
                // 缩放复位
                ((AjxScaleImg) mView).reset();
            }
        } else {
            super.updateAttribute(attributeName, attributeValue);
        }
    }

    /**
     * 处理scaleType样式，其余交给父类
     * @param propertyId    属性Id
     * @param propertyValue 属性值
     * @param onlyOnce      父类样式参数
     */
    @Override
    public void updateStyle(int propertyId, Object propertyValue, boolean onlyOnce) {
        // Only this property id is intercepted; all other ids go to the parent together with
        // onlyOnce, unchanged.
        if (propertyId == 1056964680) {
            applyScaleType(propertyValue);
        } else {
            super.updateStyle(propertyId, propertyValue, onlyOnce);
        }
    }


}
