package unnamed;

/**
 * The reply of a CRO/ASR request: HTTP status and body.
 */
public interface ResultCallback4 {

    void onResult(int statusCode, String body);
}
