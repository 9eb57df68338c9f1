package unnamed;

/**
 * The app's identity: package, user and tenant, from the AppConfig.
 */
public class ComponentConfig extends AppServiceBase implements AppIdProvider {
}
