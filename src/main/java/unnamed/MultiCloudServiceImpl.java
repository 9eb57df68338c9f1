package unnamed;

/**
 * Gives the API routes of the cloud the app is deployed on.
 */
public class MultiCloudServiceImpl extends AppServiceBase implements ApiRouteService {
}
