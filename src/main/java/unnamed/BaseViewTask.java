package unnamed;

/**
 * A request to show a view on a layer; the listener hears of the layer's changes.
 */
public class BaseViewTask {
    public final LayerListener layerListener;

    public BaseViewTask(LayerListener layerListener) {
        this.layerListener = layerListener;
    }
}
