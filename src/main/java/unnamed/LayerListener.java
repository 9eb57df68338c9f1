package unnamed;

/**
 * Told when a layer of a host view has been shown.
 */
public interface LayerListener {

    void onLayerShown(BaseViewTask task);
}
