package unnamed;

/**
 * Result of one request: the parsed response, or the request and its error. A callback that
 * takes only replies gets the error's reply.
 */
public interface ResponseCallback<T> {

    void onSuccess(T response);

    @SuppressWarnings("unchecked")
    default void onError(BaseRequest2 request, HttpError error) {
        onSuccess((T) error.response);
    }
}
