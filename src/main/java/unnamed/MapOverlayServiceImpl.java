package unnamed;

/**
 * Handles clicks on the map overlays.
 */
public class MapOverlayServiceImpl extends AppServiceBase implements OverlayClickHandler {
}
