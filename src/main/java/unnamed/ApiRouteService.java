package unnamed;

/**
 * Gives the API routes of the cloud the app is deployed on, by route name.
 */
public interface ApiRouteService {
    /** The route's request settings as JSON, or null for an unknown route. */
    String getRoute(String name);
}
