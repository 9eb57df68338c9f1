// Working replacement for the IM SDK's conversation: a single chat between two users or a group
// with title, icon, owner and members, holding its messages in send order.
package com.alibaba.android.ark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AIMConversation {
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_GROUP = 2;

    public final String cid;
    public final int type;
    public String title = "";
    public String icon = "";
    public String ownerUid = "";
    public String bizType = "";
    public String draft = "";
    public boolean active;
    public boolean hidden;
    public long modifyTime;
    public final Map<String, String> extension = new HashMap<>();
    public final LinkedHashMap<String, AIMGroupMember> members = new LinkedHashMap<>();
    public final List<AIMMessage> messages = new ArrayList<>();

    public AIMConversation(String cid, int type) {
        this.cid = cid;
        this.type = type;
    }

    /** Messages from others that the user has not read. */
    public int GetUnreadCount(String uid) {
        int count = 0;
        for (AIMMessage message : messages) {
            if (!message.IsRead(uid) && !message.recalled) {
                count++;
            }
        }
        return count;
    }
}
