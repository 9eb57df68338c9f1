package unnamed;

/**
 * Shows banners.
 */
public interface BannerService {
}
