package unnamed;

/**
 * The location service: the device's adiu and the current area code.
 */
public interface LocationService {
    String getAdiu();

    String getAdcode();
}
