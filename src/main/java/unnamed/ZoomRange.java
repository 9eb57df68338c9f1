package unnamed;

/**
 * The zoom levels, both ends included, at which an overlay is shown.
 */
public class ZoomRange {
    public double minZoom;
    public double maxZoom;

    public ZoomRange(double minZoom, double maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public boolean contains(float zoom) {
        return zoom >= minZoom && zoom <= maxZoom;
    }
}
