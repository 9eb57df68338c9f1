package unnamed;

/**
 * Gives the API routes of the cloud the app is deployed on, by route name; the same contract as
 * ApiConfigProvider.
 */
public interface ApiRouteService extends ApiConfigProvider {
}
