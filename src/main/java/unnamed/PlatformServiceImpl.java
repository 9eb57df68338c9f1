package unnamed;

/**
 * The app's PlatformService.
 */
public class PlatformServiceImpl implements PlatformService {
}
