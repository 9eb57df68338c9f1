/*
 * Applies the attributes of a tip bubble node to its Ajx3BubbleView, mostly by parsing string
 * values, and reports tip clicks back as the JS event onTipClick. Pin and loading-image sizes
 * arrive as separate attributes, but the view takes them together. The fields therefore keep the
 * latest value of each, and every size update sends the full set. After the switch, every key,
 * handled or not, is passed to BaseProperty.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.Ajx3BubbleView;

public class TipBubbleProperty extends BaseProperty<Ajx3BubbleView> {

    /**
     * 是否设置了onTipClick属性
     */
    public boolean tipClickEnabled;

    public TipBubbleProperty(@NonNull Ajx3BubbleView bubbleView, @NonNull IAjxContext ajxContext) {
        super(bubbleView, ajxContext);
        this.tipClickEnabled = false;
    }

    public boolean getTipClickEnabled() {
        return this.tipClickEnabled;
    }

    /**
     * tip点击回调
     */
    public void fireTipClick() {
        // Fired with the node id from getNodeId and null for both remaining arguments.
        mAjxContext.invokeJsEvent("onTipClick", getNodeId(), null, null);
    }

    /**
     * Sizes stay 0 until their attribute arrives. For example, pinWidth "40" alone sends (40, 0),
     * and a later pinHeight "20" sends (40, 20).
     */
    public int pinWidth = 0;
    public int pinHeight = 0;
    public int loadingImgW = 0;
    public int loadingImgH = 0;
    public int loadingImgMR = 0;

    @Override
    public void updateAttribute(String key, Object value) {
        switch (key) {
            case "showArrow":
                // A value that is not a String counts as false here, as it does for showLoadingImg
                // and showTip.
                mView.showArrow((value instanceof String) && StringUtils.parseBoolean((String) value));
                break;
            case "pinHeight":
                if (value instanceof String) {
                    // Integer.parseInt throws NumberFormatException on a non-numeric string, which
                    // leaves this method before super.updateAttribute runs.
                    pinHeight = Integer.parseInt(value.toString());
                    mView.updataPingImgSize(pinWidth, pinHeight);
                }
                break;
            case "playJumpAnimation":
                // Only a true value plays the animation; false does nothing rather than stopping
                // it.
                if ((value instanceof String) && StringUtils.parseBoolean((String) value)) {
                    mView.playTipPinDownAnimator(true);
                }
                break;
            case "pinImg":
                if (value instanceof String) {
                    mView.updatePinImg((String) value);
                }
                break;
            case "pinWidth":
                if (value instanceof String) {
                    pinWidth = Integer.parseInt(value.toString());
                    mView.updataPingImgSize(pinWidth, pinHeight);
                }
                break;
            case "contentText":
            case "content":
                if (value instanceof String) {
                    mView.updateContent((String) value);
                }
                break;
            case "loadingImgH":
                if (value instanceof String) {
                    loadingImgH = Integer.parseInt(value.toString());
                    mView.updataLoadingImgSize(loadingImgW, loadingImgH, loadingImgMR);
                }
                break;
            case "loadingImgW":
                if (value instanceof String) {
                    loadingImgW = Integer.parseInt(value.toString());
                    mView.updataLoadingImgSize(loadingImgW, loadingImgH, loadingImgMR);
                }
                break;
            case "loadingPath":
                if (value instanceof String) {
                    mView.updateLoadingImg((String) value);
                }
                break;
            case "time":
                if (value instanceof String) {
                    mView.updateTipTime((String) value);
                }
                break;
            case "type":
                if (value instanceof String) {
                    // Only the string "2" selects type 2. Any other string selects type 1, and a
                    // value that is not a String leaves the type unchanged.
                    if ("2".equals(value)) {
                        mView.setType(2);
                        break;
                    } else {
                        mView.setType(1);
                        break;
                    }
                }
                break;
            case "theme":
                // The value is handed to the view as it is, whatever its type.
                mView.updateTheme(value);
                break;
            case "onTipClick":
                // The value of this attribute is ignored: its presence alone sets the flag, and
                // this class never clears it.
                tipClickEnabled = true;
                break;
            case "loadingImgMR":
                if (value instanceof String) {
                    loadingImgMR = Integer.parseInt(value.toString());
                    mView.updataLoadingImgSize(loadingImgW, loadingImgH, loadingImgMR);
                }
                break;
            case "showLoadingImg":
                boolean loading = (value instanceof String) && StringUtils.parseBoolean((String) value);
                mView.showOrHideLoadingImg(loading);
                break;
            case "showTip":
                boolean showTip = (value instanceof String) && StringUtils.parseBoolean((String) value);
                // False hides the tip with an animation rather than leaving it as it is.
                if (showTip) {
                    mView.showTipWithAnimation();
                } else {
                    mView.hideTipWithAnimation();
                }
                break;
        }
        //所有属性都继续交给base属性处理.
        super.updateAttribute(key, value);
    }

}
