package unnamed;

/**
 * Gives the API routes (hosts and paths) of the cloud the app is deployed on; the same contract
 * as ApiConfigProvider.
 */
public interface ApiRouteService extends ApiConfigProvider {
}
