package unnamed;

import android.util.Base64;

import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMEngine;
import com.alibaba.android.ark.AIMGroupMember;
import com.alibaba.android.ark.AIMMessage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM client of one conversation (a group in group events): its messages, members and
 * settings through the IM SDK. A biz message's client also carries that message.
 */
public class ApiClient {
    private final AIMEngine engine;
    private final AIMConversation conversation;
    private final AIMMessage message;

    public ApiClient() {
        this(null, null, null);
    }

    public ApiClient(AIMEngine engine, AIMConversation conversation, AIMMessage message) {
        this.engine = engine;
        this.conversation = conversation;
        this.message = message;
    }

    public String getConversationId() {
        return conversation.cid;
    }

    /** The conversation as JSON; the user's own client has none. */
    public JSONObject getResultJson() {
        return conversation == null ? new JSONObject() : new ConversationInfo(conversation, engine.GetUid()).toJson();
    }

    public JSONObject getResult() {
        return getResultJson();
    }

    /** The unread count of the conversation. */
    public int getResultCode() {
        return conversation == null ? 0 : conversation.GetUnreadCount(engine.GetUid());
    }

    /** The biz type of the biz message this client carries. */
    public String getBizType() {
        return message.content.optString("bizType");
    }

    /** Opens the single conversation of the logged-in user and the peer. */
    public void getConversation(String me, String peer, ImResultHandler handler) {
        handler.onResult(new ConversationInfo(engine.CreateSingle(peer), engine.GetUid()));
    }

    /** Up to count messages sent before the timestamp (0: the latest), oldest first. */
    public void getConversationList(long timestamp, int count, ImListResultHandler handler) {
        if (conversation == null) {
            handler.onFailure(noConversation());
            return;
        }
        List<AIMMessage> older = new ArrayList<>();
        for (AIMMessage item : conversation.messages) {
            if (timestamp <= 0 || item.createdAt < timestamp) {
                older.add(item);
            }
        }
        int from = Math.max(0, older.size() - count);
        ArrayList<ConversationInfo> page = new ArrayList<>();
        for (AIMMessage item : older.subList(from, older.size())) {
            page.add(new ConversationInfo(item, engine.GetUid()));
        }
        handler.onSuccess(page, from > 0);
    }

    public void sendTextMessage(TextMessage text, HashMap<String, String> extension, ImResultHandler handler) {
        send(AIMMessage.TYPE_TEXT, content("text", text.text), extension, handler);
    }

    public void sendImageMessage(ImageMessage image, HashMap<String, String> extension, ImResultHandler handler) {
        send(AIMMessage.TYPE_IMAGE, content("localPath", image.localPath, "mimeType", image.mimeType,
                "width", image.width, "height", image.height, "compressType", image.compressType), extension, handler);
    }

    public void sendBytesMessage(BytesMessage bytes, HashMap<String, String> extension, ImResultHandler handler) {
        send(AIMMessage.TYPE_CUSTOM, content("data", Base64.encodeToString(bytes.data, Base64.NO_WRAP),
                "subType", bytes.subType), extension, handler);
    }

    public void sendMediaMessage(MediaInfo media, HashMap<String, String> extension, ImResultHandler handler) {
        send(AIMMessage.TYPE_AUDIO, content("localPath", media.localPath, "duration", media.duration), extension,
                handler);
    }

    public void shareLocation(GroupInfo location, HashMap<String, String> extension, ImResultHandler handler) {
        send(AIMMessage.TYPE_GEO, content("localPath", location.imagePath, "latitude", location.latitude,
                "longitude", location.longitude, "locationName", location.locationName), extension, handler);
    }

    private void send(int type, JSONObject content, HashMap<String, String> extension, ImResultHandler handler) {
        AIMMessage sent = conversation == null ? null : engine.Send(conversation.cid, type, content, extension);
        if (sent == null) {
            handler.onError(noConversation());
            return;
        }
        handler.onProgress(1);
        handler.onResult(new ConversationInfo(sent, engine.GetUid()));
    }

    private static JSONObject content(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return new JSONObject(map);
    }

    /** Hands the refreshed list of all members to the handler, the local one first. */
    public void loadAllMembers(String cid, ImMemberAllHandler handler) {
        engine.ListAllMembers(cid, new GroupMemberListener(handler));
    }

    /** Up to limit members from the offset, in the order they joined. */
    public void loadMembers(String cid, long offset, long limit, MemberListHandler handler) {
        AIMConversation conv = engine.GetConversation(cid);
        if (conv == null) {
            handler.onError(noConversation());
            return;
        }
        List<MemberInfo> page = new ArrayList<>();
        long index = 0;
        for (AIMGroupMember member : conv.members.values()) {
            if (index >= offset && index < offset + limit) {
                page.add(new MemberInfo(member));
            }
            index++;
        }
        handler.onMembers(page);
    }

    public void addMembers(String operatorNick, String cid, List<MemberItem> items, ImMemberResultHandler handler) {
        List<AIMGroupMember> members = new ArrayList<>();
        List<MemberInfo> infos = new ArrayList<>();
        for (MemberItem item : items) {
            AIMGroupMember member = new AIMGroupMember(cid, item.uid, item.nick, AIMGroupMember.ROLE_MEMBER);
            members.add(member);
            infos.add(new MemberInfo(member));
        }
        engine.AddMembers(cid, members, new GroupUpdateProxy(new BundleResultCallback() {
            @Override
            public void onSuccess(ApiClient client) {
                handler.onSuccess(infos);
            }

            @Override
            public void onError(ApiError error) {
                handler.onFailure(error);
            }
        }));
    }

    public void removeMembers(String operatorNick, String cid, List<MemberItem> items, BundleResultCallback callback) {
        List<String> uids = new ArrayList<>();
        for (MemberItem item : items) {
            uids.add(item.uid);
        }
        engine.RemoveMembers(cid, uids, new GroupUpdateProxy(callback));
    }

    /** The logged-in user leaves the group. */
    public void quitGroup(String operatorNick, String cid, BundleResultCallback callback) {
        List<String> self = new ArrayList<>();
        self.add(engine.GetUid());
        engine.RemoveMembers(cid, self, new GroupUpdateProxy(callback));
    }

    public void updateGroupTitle(String operatorNick, String cid, String title, BundleResultCallback callback) {
        engine.UpdateGroup(cid, title, null, new GroupUpdateProxy(callback));
    }

    public void updateGroupIcon(String operatorNick, String cid, String icon, BundleResultCallback callback) {
        engine.UpdateGroup(cid, null, icon, new GroupUpdateProxy(callback));
    }

    /** While a conversation is active the user is looking at it. */
    public void setActive(boolean active) {
        if (conversation != null) {
            conversation.active = active;
        }
    }

    public void setConversationActive(String cid, BundleResultCallback callback) {
        setActive(true);
        callback.onSuccess(this);
    }

    /** Hides the conversations with these ids from the user's list until a message arrives. */
    public void removeGroupMembers(ArrayList<String> cids, ImVoidHandler handler) {
        for (String cid : cids) {
            AIMConversation conv = engine.GetConversation(cid);
            if (conv == null) {
                handler.onError(noConversation());
                return;
            }
            conv.hidden = true;
        }
        handler.onSuccess();
    }

    /** Keeps the draft of the conversation. */
    public void updateInfo(String draft, ImVoidHandler handler) {
        if (conversation == null) {
            handler.onError(noConversation());
            return;
        }
        conversation.draft = draft;
        handler.onSuccess();
    }

    /** Marks every message of the conversation read. */
    public void executeVoid(ImVoidHandler handler) {
        change(null, AIMEngine.CHANGE_READ, null, handler);
    }

    /** Deletes the message. */
    public void startService(String mid, ImVoidHandler handler) {
        change(singleton(mid), AIMEngine.CHANGE_DELETE, null, handler);
    }

    /** Recalls the message. */
    public void recallMessage(String mid, ImVoidHandler handler) {
        change(singleton(mid), AIMEngine.CHANGE_RECALL, null, handler);
    }

    /** Adds the pairs to the local extension of the message. */
    public void getMessageContent(String mid, HashMap<String, String> extension, ImVoidHandler handler) {
        change(singleton(mid), AIMEngine.CHANGE_LOCAL_EXTENSION, extension, handler);
    }

    /** Marks the messages with these ids read. */
    public void updateList(List<String> mids) {
        if (conversation != null) {
            engine.ChangeMessages(conversation.cid, mids, AIMEngine.CHANGE_READ, null);
        }
    }

    /** Deletes the messages with these ids on an IO thread. */
    public void updateListAsync(List<String> mids, ImVoidHandler handler) {
        IoScheduler.getInstance().execute(() -> change(mids, AIMEngine.CHANGE_DELETE, null, handler));
    }

    private void change(List<String> mids, int change, Map<String, String> extension, ImVoidHandler handler) {
        if (conversation == null
                || (mids != null && engine.ChangeMessages(conversation.cid, mids, change, extension).isEmpty())) {
            handler.onError(new ApiError(-2, "no such message or conversation"));
            return;
        }
        if (mids == null) {
            engine.ChangeMessages(conversation.cid, null, change, extension);
        }
        handler.onSuccess();
    }

    private static List<String> singleton(String mid) {
        List<String> list = new ArrayList<>();
        list.add(mid);
        return list;
    }

    private static ApiError noConversation() {
        return new ApiError(-2, "no such conversation");
    }
}
