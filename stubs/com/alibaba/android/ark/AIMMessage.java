// Working replacement for the IM SDK's message: its sender, content type and content, the
// extension sent with it, the local extension kept on this device and the users who read it.
package com.alibaba.android.ark;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AIMMessage {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_GEO = 4;
    public static final int TYPE_CUSTOM = 5;
    public static final int TYPE_BIZ = 6;

    public final String mid;
    public final String cid;
    public final String sender;
    public final int contentType;
    public final JSONObject content;
    public final long createdAt;
    public final Map<String, String> extension = new HashMap<>();
    public final Map<String, String> localExtension = new HashMap<>();
    public final Set<String> readBy = new HashSet<>();
    public boolean recalled;

    public AIMMessage(String mid, String cid, String sender, int contentType, JSONObject content, long createdAt) {
        this.mid = mid;
        this.cid = cid;
        this.sender = sender;
        this.contentType = contentType;
        this.content = content;
        this.createdAt = createdAt;
    }

    /** Read by the user: its sender, or a receiver who read it. */
    public boolean IsRead(String uid) {
        return sender.equals(uid) || readBy.contains(uid);
    }
}
