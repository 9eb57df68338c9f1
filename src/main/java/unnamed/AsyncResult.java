package unnamed;

/**
 * The result of an asynchronous step, as an ErrorMapper turns an exception into one.
 */
public class AsyncResult<T> {
}
