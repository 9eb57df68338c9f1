package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The message observers of each conversation; AccountManager hands them the SDK's message events.
 */
public class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();
    private final Map<String, List<MessageObserver>> observers = new ConcurrentHashMap<>();

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(String cid, MessageObserver observer) {
        List<MessageObserver> list = observers.computeIfAbsent(cid, k -> new CopyOnWriteArrayList<>());
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void removeObserver(String cid, MessageObserver observer) {
        List<MessageObserver> list = observers.get(cid);
        if (list != null) {
            list.remove(observer);
        }
    }

    public void clearObservers(String cid) {
        observers.remove(cid);
    }

    /** Hands messages of one conversation that were "added", "changed" or "removed" on. */
    public void notify(String event, List<ConversationInfo> messages) {
        List<MessageObserver> list = observers.get(messages.get(0).getConversationId());
        if (list == null) {
            return;
        }
        for (MessageObserver observer : list) {
            if ("added".equals(event)) {
                observer.onMessagesAdded(messages);
            } else if ("changed".equals(event)) {
                observer.onMessagesChanged(messages);
            } else {
                observer.onMessagesRemoved(messages);
            }
        }
    }
}
