package unnamed;

/**
 * Base of the requests a host view runs, with the listener told when it is shown.
 */
public abstract class BaseViewTask {
    public final LayerListener layerListener;

    public BaseViewTask(LayerListener layerListener) {
        this.layerListener = layerListener;
    }
}
