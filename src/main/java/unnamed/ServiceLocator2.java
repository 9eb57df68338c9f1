/*
 * Maps a requested service type to a class that implements it, not to an instance.
 */
package unnamed;

public interface ServiceLocator2 {

    <T> Class<? extends T> getService(Class<T> serviceClass);
}
