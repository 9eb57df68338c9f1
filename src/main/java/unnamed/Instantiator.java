package unnamed;

/**
 * Makes the instance a registration stands for.
 */
public interface Instantiator {
    <T> T createInstance(ServiceDescriptor desc) throws Exception;
}
