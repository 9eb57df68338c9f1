package unnamed;

/**
 * Callbacks for the outcome of a request.
 */
public interface ResultCallback2 {
    /**
     * Called with the result on success.
     */
    void onSuccess(ResultCallback result);

    /**
     * Called with the cause of the failure.
     *
     * @param fail A detailed cause of the failure.
     */
    void onFailure(FailureResult fail);
}
