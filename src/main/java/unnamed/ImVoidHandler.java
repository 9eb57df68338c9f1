package unnamed;

/**
 * Outcome of an IM call that hands back nothing.
 */
public interface ImVoidHandler {
    void onSuccess();

    void onError(ApiError error);
}
