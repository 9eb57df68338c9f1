package unnamed;

/**
 * Keeps the app's work running while it is in the background.
 */
public interface KeepAliveService {
}
