package unnamed;

/**
 * The map overlay a renderer draws for.
 */
public class OverlayModel {
}
