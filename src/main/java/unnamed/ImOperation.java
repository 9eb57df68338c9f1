package unnamed;

/**
 * Work to run on the IM client of a conversation, or the error that kept it from running.
 */
public interface ImOperation {
    void execute(ApiClient client);

    void onError(ApiError error);
}
