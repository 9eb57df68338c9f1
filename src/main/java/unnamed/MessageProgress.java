package unnamed;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * How far a message's upload has got, from 0 to 1.
 */
public class MessageProgress {
    private final String conversationId;
    private final String messageId;
    private final double progress;

    public MessageProgress(String conversationId, String messageId, double progress) {
        this.conversationId = conversationId;
        this.messageId = messageId;
        this.progress = progress;
    }

    public String getConversationId() {
        return conversationId;
    }

    public JSONObject toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("cid", conversationId);
        json.put("mid", messageId);
        json.put("progress", progress);
        return new JSONObject(json);
    }
}
