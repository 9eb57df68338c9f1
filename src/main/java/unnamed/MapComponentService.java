package unnamed;

/**
 * The map component of the main view; gives the map view holder.
 */
public class MapComponentService extends AppServiceBase implements MapComponentProvider, MapViewProvider {
}
