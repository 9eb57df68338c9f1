package unnamed;

/**
 * Receives the details of a failed request (ResultCallback2.onFailure).
 */
public interface FailureResult {
}
