package unnamed;

/**
 * A JSON result of an asynchronous call.
 */
public interface JsonCallback<T> {
}
