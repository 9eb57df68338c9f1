package unnamed;

/**
 * The app's BannerService.
 */
public class BannerServiceImpl implements BannerService {
}
