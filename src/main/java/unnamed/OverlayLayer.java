package unnamed;

/**
 * The map layer that route overlays are drawn in.
 */
public class OverlayLayer {
}
