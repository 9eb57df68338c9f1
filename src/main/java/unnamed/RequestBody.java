package unnamed;

/**
 * A request body as ErrorRetryPolicy sees it: whether it can be written only once.
 */
public interface RequestBody {

    boolean isOneShot();
}
