package unnamed;

/**
 * A second name for ServiceLocator.get.
 */
public class Services {

    public static <T> T findService(Class<T> serviceClass) {
        return ServiceLocator.get(serviceClass);
    }
}
