package unnamed;

/**
 * Gives the API routes (hosts and paths) of the cloud the app is deployed on.
 */
public interface ApiRouteService {
}
