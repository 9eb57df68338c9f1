package unnamed;

/**
 * Outcome of sending a message or opening a conversation, with send progress in between.
 */
public interface ImResultHandler {
    void onResult(ConversationInfo result);

    void onProgress(double progress);

    void onError(ApiError error);
}
