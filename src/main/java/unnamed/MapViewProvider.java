package unnamed;

/**
 * Hands out the holder of the app's map view.
 */
public interface MapViewProvider {

    ViewHolder getViewHolder();
}
