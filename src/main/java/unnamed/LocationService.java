package unnamed;

/**
 * The device's location for the modules: last fix and updates.
 */
public interface LocationService {
}
