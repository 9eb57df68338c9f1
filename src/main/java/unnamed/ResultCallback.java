package unnamed;

/**
 * The result of an asynchronous call.
 */
public interface ResultCallback<T> {
}
