package unnamed;

import java.util.List;

/**
 * Told about the messages of a conversation as they are added, changed, removed or sent.
 */
public interface MessageObserver {
    void onMessagesAdded(List<ConversationInfo> messages);

    void onMessagesChanged(List<ConversationInfo> messages);

    void onMessagesRemoved(List<ConversationInfo> messages);

    void onMessageSentProgressChanged(MessageProgress progress);
}
