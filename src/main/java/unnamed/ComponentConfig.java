package unnamed;

/**
 * The app's identity: package, user and tenant, from the AppConfig.
 */
public class ComponentConfig extends AppServiceBase implements AppIdProvider {

    @Override
    public String getEid() {
        return AppContext.getInstance().getConfig().getString("eid", "");
    }
}
