package unnamed;

/**
 * The app upgrade component.
 */
public class UpgradeRequest extends AppServiceBase implements UpgradeServiceImpl {
}
