package unnamed;

import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMMessage;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message or a conversation as the module sees it: the conversation it belongs to and its
 * JSON form.
 */
public class ConversationInfo {
    private final String conversationId;
    private final JSONObject json;

    /** A message as the user sees it: read when the user sent or read it. */
    public ConversationInfo(AIMMessage message, String uid) {
        conversationId = message.cid;
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cid", message.cid);
        map.put("mid", message.mid);
        map.put("sender", message.sender);
        map.put("type", message.contentType);
        map.put("content", message.content);
        map.put("extension", new JSONObject(message.extension));
        map.put("localExtension", new JSONObject(message.localExtension));
        map.put("createdAt", message.createdAt);
        map.put("read", message.IsRead(uid));
        map.put("recalled", message.recalled);
        json = new JSONObject(map);
    }

    public ConversationInfo(AIMConversation conv, String uid) {
        conversationId = conv.cid;
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cid", conv.cid);
        map.put("type", conv.type);
        map.put("title", conv.title);
        map.put("icon", conv.icon);
        map.put("owner", conv.ownerUid);
        map.put("bizType", conv.bizType);
        map.put("extension", new JSONObject(conv.extension));
        map.put("memberCount", conv.members.size());
        map.put("unreadCount", conv.GetUnreadCount(uid));
        map.put("draft", conv.draft);
        map.put("active", conv.active);
        map.put("modifyTime", conv.modifyTime);
        json = new JSONObject(map);
    }

    public String getConversationId() {
        return conversationId;
    }

    public JSONObject toJson() {
        return json;
    }
}
