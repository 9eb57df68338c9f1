// Working replacement for the IM SDK's engine: keeps the login, the conversations of the logged-in
// user, their members and messages in memory and tells its listeners about every change.
package com.alibaba.android.ark;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AIMEngine {
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_ONLINE = 2;

    public static final int CHANGE_READ = 1;
    public static final int CHANGE_RECALL = 2;
    public static final int CHANGE_LOCAL_EXTENSION = 3;
    public static final int CHANGE_DELETE = 4;

    public interface LoginListener {
        void OnSuccess();

        void OnFailure(AIMError error);
    }

    /** Changes as (event, items): messages "added", "changed", "removed"; groups "title",
     * "icon", "kicked", "disband", "count"; members "added", "removed"; the login status. */
    public interface EventListener {
        void OnMessages(String event, List<AIMMessage> messages);

        void OnGroups(String event, List<AIMConversation> groups);

        void OnMembers(String event, List<AIMGroupMember> members);

        void OnStatus(int status);
    }

    private final AIMMediaService mediaService;
    private final Map<String, AIMConversation> conversations = new ConcurrentHashMap<>();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int status = STATUS_OFFLINE;
    private String uid = "";
    private long clock;

    public AIMEngine(String mediaHost) {
        mediaService = new AIMMediaService(mediaHost);
    }

    public AIMMediaService GetMediaService() {
        return mediaService;
    }

    public void AddListener(EventListener listener) {
        listeners.add(listener);
    }

    public synchronized int GetStatus() {
        return status;
    }

    public synchronized String GetUid() {
        return uid;
    }

    /** Asks the token source for the user's token; a token with an access part logs the user in. */
    public void Login(String userId, AIMAuthTokenCallback tokens, LoginListener listener) {
        setStatus(STATUS_CONNECTING, userId);
        tokens.OnCallback(new AIMUserId(userId), new AIMAuthTokenGotCallback() {
            @Override
            public void OnSuccess(AIMAuthToken token) {
                if (token == null || token.accessToken == null || token.accessToken.isEmpty()) {
                    OnFailure(401, "empty access token");
                    return;
                }
                setStatus(STATUS_ONLINE, userId);
                listener.OnSuccess();
            }

            @Override
            public void OnFailure(int code, String reason) {
                setStatus(STATUS_OFFLINE, "");
                listener.OnFailure(new AIMError(code, reason));
            }
        });
    }

    public void Logout(LoginListener listener) {
        setStatus(STATUS_OFFLINE, "");
        listener.OnSuccess();
    }

    private void setStatus(int newStatus, String userId) {
        synchronized (this) {
            status = newStatus;
            uid = userId;
        }
        for (EventListener listener : listeners) {
            listener.OnStatus(newStatus);
        }
    }

    /** The conversation when the logged-in user takes part in it, else null. */
    public synchronized AIMConversation GetConversation(String cid) {
        AIMConversation conv = cid == null ? null : conversations.get(cid);
        return conv != null && conv.members.containsKey(uid) ? conv : null;
    }

    /** The user's conversations that are not hidden, the latest changed first. */
    public synchronized List<AIMConversation> ListConversations() {
        List<AIMConversation> list = new ArrayList<>();
        for (AIMConversation conv : conversations.values()) {
            if (!conv.hidden && conv.members.containsKey(uid)) {
                list.add(conv);
            }
        }
        list.sort((a, b) -> Long.compare(b.modifyTime, a.modifyTime));
        return list;
    }

    /** The one single conversation of the user and the peer, made on first use. */
    public synchronized AIMConversation CreateSingle(String peer) {
        String cid = "single:" + (uid.compareTo(peer) < 0 ? uid + ":" + peer : peer + ":" + uid);
        AIMConversation conv = conversations.get(cid);
        if (conv == null) {
            conv = new AIMConversation(cid, AIMConversation.TYPE_SINGLE);
            conv.members.put(uid, new AIMGroupMember(cid, uid, "", AIMGroupMember.ROLE_MEMBER));
            conv.members.put(peer, new AIMGroupMember(cid, peer, "", AIMGroupMember.ROLE_MEMBER));
            conversations.put(cid, conv);
        }
        conv.hidden = false;
        conv.modifyTime = ++clock;
        return conv;
    }

    /** A group owned by the user with the given members. */
    public synchronized AIMConversation CreateGroup(List<String> uids, String ownerNick, String title, String icon,
            String bizType, Map<String, String> extension) {
        String cid = "group:" + UUID.randomUUID();
        AIMConversation conv = new AIMConversation(cid, AIMConversation.TYPE_GROUP);
        conv.title = title;
        conv.icon = icon;
        conv.bizType = bizType;
        conv.ownerUid = uid;
        conv.extension.putAll(extension);
        conv.members.put(uid, new AIMGroupMember(cid, uid, ownerNick, AIMGroupMember.ROLE_OWNER));
        for (String member : uids) {
            conv.members.putIfAbsent(member, new AIMGroupMember(cid, member, "", AIMGroupMember.ROLE_MEMBER));
        }
        conv.modifyTime = ++clock;
        conversations.put(cid, conv);
        return conv;
    }

    /** Adds a message from the user to the conversation; a local file in the content is uploaded. */
    public AIMMessage Send(String cid, int contentType, JSONObject content, Map<String, String> extension) {
        AIMMessage message;
        synchronized (this) {
            AIMConversation conv = GetConversation(cid);
            if (conv == null) {
                return null;
            }
            String localPath = content.optString("localPath", "");
            try {
                if (!localPath.isEmpty()) {
                    content.put("url", mediaService.Upload(localPath));
                }
            } catch (Exception e) {
                return null;
            }
            message = new AIMMessage(UUID.randomUUID().toString(), cid, uid, contentType, content, ++clock);
            if (extension != null) {
                message.extension.putAll(extension);
            }
            conv.messages.add(message);
            conv.modifyTime = message.createdAt;
            conv.hidden = false;
        }
        fireMessages("added", Collections.singletonList(message));
        return message;
    }

    /** Reads (for the logged-in user), recalls, deletes or sets the local extension of the listed
     * messages (all when mids is null) and answers the messages it changed. */
    public List<AIMMessage> ChangeMessages(String cid, List<String> mids, int change, Map<String, String> extension) {
        List<AIMMessage> changed = new ArrayList<>();
        synchronized (this) {
            AIMConversation conv = GetConversation(cid);
            if (conv == null) {
                return changed;
            }
            for (AIMMessage message : new ArrayList<>(conv.messages)) {
                if (mids != null && !mids.contains(message.mid)) {
                    continue;
                }
                if (change == CHANGE_READ) {
                    message.readBy.add(uid);
                } else if (change == CHANGE_RECALL) {
                    message.recalled = true;
                } else if (change == CHANGE_LOCAL_EXTENSION) {
                    message.localExtension.putAll(extension);
                } else {
                    conv.messages.remove(message);
                }
                changed.add(message);
            }
        }
        if (!changed.isEmpty()) {
            fireMessages(change == CHANGE_DELETE ? "removed" : "changed", changed);
        }
        return changed;
    }

    /** Lists the members of a group: the ones kept here, then the same list as refreshed. */
    public void ListAllMembers(String cid, AIMGroupListAllMemberListener listener) {
        AIMConversation conv = GetConversation(cid);
        if (conv == null) {
            listener.OnFailure(new AIMError(404, "no conversation " + cid));
            return;
        }
        ArrayList<AIMGroupMember> members;
        synchronized (this) {
            members = new ArrayList<>(conv.members.values());
        }
        listener.OnLocal(members);
        listener.OnRefresh(members);
    }

    public void AddMembers(String cid, List<AIMGroupMember> added, AIMGroupUpdateListener listener) {
        AIMConversation conv = group(cid, listener);
        if (conv == null) {
            return;
        }
        List<AIMGroupMember> members = new ArrayList<>();
        synchronized (this) {
            for (AIMGroupMember member : added) {
                if (!conv.members.containsKey(member.uid)) {
                    member.cid = cid;
                    conv.members.put(member.uid, member);
                    members.add(member);
                }
            }
        }
        listener.OnSuccess();
        fireMembers("added", conv, members);
    }

    public void RemoveMembers(String cid, List<String> uids, AIMGroupUpdateListener listener) {
        AIMConversation conv = group(cid, listener);
        if (conv == null) {
            return;
        }
        List<AIMGroupMember> members = new ArrayList<>();
        synchronized (this) {
            for (String member : uids) {
                AIMGroupMember removed = conv.members.remove(member);
                if (removed != null) {
                    members.add(removed);
                }
            }
        }
        listener.OnSuccess();
        fireMembers("removed", conv, members);
    }

    /** Sets the title or, when title is null, the icon of a group. */
    public void UpdateGroup(String cid, String title, String icon, AIMGroupUpdateListener listener) {
        AIMConversation conv = group(cid, listener);
        if (conv == null) {
            return;
        }
        synchronized (this) {
            if (title != null) {
                conv.title = title;
            } else {
                conv.icon = icon;
            }
            conv.modifyTime = ++clock;
        }
        listener.OnSuccess();
        fireGroups(title != null ? "title" : "icon", conv);
    }

    public void Dismiss(String cid, AIMGroupUpdateListener listener) {
        AIMConversation conv = group(cid, listener);
        if (conv == null) {
            return;
        }
        listener.OnSuccess();
        fireGroups("disband", conv);
        conversations.remove(cid);
    }

    private AIMConversation group(String cid, AIMGroupUpdateListener listener) {
        AIMConversation conv = GetConversation(cid);
        if (conv == null || conv.type != AIMConversation.TYPE_GROUP) {
            listener.OnFailure(new AIMError(404, "no group " + cid));
            return null;
        }
        return conv;
    }

    private void fireMessages(String event, List<AIMMessage> messages) {
        for (EventListener listener : listeners) {
            listener.OnMessages(event, messages);
        }
    }

    private void fireGroups(String event, AIMConversation conv) {
        for (EventListener listener : listeners) {
            listener.OnGroups(event, Collections.singletonList(conv));
        }
    }

    private void fireMembers(String event, AIMConversation conv, List<AIMGroupMember> members) {
        for (EventListener listener : listeners) {
            listener.OnMembers(event, members);
            listener.OnGroups("count", Collections.singletonList(conv));
        }
    }
}
