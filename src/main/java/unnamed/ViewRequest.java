/*
 * Pairs a WeakViewHolder request with the view task base, plus two nullable slots, targetClass and
 * view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

public final class ViewRequest extends BaseViewTask {

    /**
     * 具体参数
     */
    public final WeakViewHolder request;

    //运行时载入参数
    /**
     * 绑定view中的class
     */
    @Nullable
    public Class<? extends HostComponent> targetClass;

    /**
     * 实际view对象
     */
    @Nullable
    public View view;

    /**
     * Only request is assigned here; targetClass and view start as null.
     */
    public ViewRequest(WeakViewHolder request, LayerListener layerListener, boolean isFloating) {
        super(layerListener);
        this.request = request;
    }
}
