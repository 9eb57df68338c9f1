package unnamed;

/**
 * Outcome of an IM change that hands back the conversation it changed.
 */
public interface BundleResultCallback {
    void onSuccess(ApiClient client);

    void onError(ApiError error);
}
