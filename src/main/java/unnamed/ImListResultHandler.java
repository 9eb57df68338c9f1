package unnamed;

import java.util.ArrayList;

/**
 * One page of a conversation's messages and whether older ones follow.
 */
public interface ImListResultHandler {
    void onSuccess(ArrayList<ConversationInfo> messages, boolean hasMore);

    void onFailure(ApiError error);
}
