package unnamed;

/**
 * Stands for a service that runs in another process; calls travel as RemoteCmd.
 */
public class RemoteServiceProxy {

    public static Object create(Class<?> serviceClass, String implName, Class<?> processServiceClass, String process) {
        throw new UnsupportedOperationException("remote path not joined yet: " + serviceClass.getName());
    }
}
