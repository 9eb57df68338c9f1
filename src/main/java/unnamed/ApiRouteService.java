package unnamed;

/**
 * The name MultiCloudServiceRegistrar registers the route table under; the same contract as
 * ApiConfigProvider.
 */
public interface ApiRouteService extends ApiConfigProvider {
}
