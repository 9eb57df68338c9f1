package unnamed;

/**
 * Result of one request: the parsed response, or the request and its error.
 */
public interface ResponseCallback<T> {

    void onSuccess(T response);

    default void onError(BaseRequest2 request, HttpError error) {
    }
}
