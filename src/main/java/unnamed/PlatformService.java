package unnamed;

/**
 * The platform the app runs on.
 */
public interface PlatformService {
}
