package unnamed;

/**
 * Outcome of a request sent with NetworkClient.sendRequest: the status and 1 (success) or -1.
 */
public interface ResultListener2 {

    void onResult(int statusCode, int result);
}
