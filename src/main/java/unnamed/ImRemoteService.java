/*
 * Exposes an instant-messaging account to callers in another process, answering each request
 * through a ResultCallback3 with Bundle replies keyed mostly "result", "code" or "error". Most
 * requests pass through runAuthorized, which runs the work at once when AccountManager reports a
 * login and otherwise logs in with the stored uid first. Requests that are not handled inline go
 * to task objects that receive this service, so they can reply through reportFailure. Three
 * listener maps hold callbacks for conversation messages, group and member events, and per-type
 * status, and messageObserver and the event methods fan events out to them. Lifecycle hooks
 * initialise the account layer once privacy consent is known and forward foreground and background
 * changes.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.ark.AIMMediaService;
import com.valdevia.remote.MultiProcessIMService;
import com.valdevia.router.interfaces.annotation.RouterService;
import com.ut.device.UTDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Asks the router for a singleton that serves both interfaces, hosted in the process named
 * "blmRemoteIMService" through MultiProcessIMService.
 */
@RouterService(interfaces = {PushService.class, AppLifecycleService.class}, singleton = true, process = "blmRemoteIMService", processServieClass = MultiProcessIMService.class, priority = 2400)
public class ImRemoteService extends AppServiceBase implements PushService, GroupEvents, MessageEvents {
    // Conversation id, then tag, then callback. registerConversationListener fills it,
    // removeConversationListener and clearConversationListener empty it per conversation, and
    // messageObserver reads it to route events.
    public final HashMap<String, Map<String, ResultCallback3>> messageListeners = new HashMap<>();
    // Tag to callback for group and member events. Every callback here receives every group event,
    // whatever group it concerns, and while the map is non-empty this service stays registered
    // with AccountManager.
    public final HashMap<String, ResultCallback3> groupListeners = new HashMap<>();
    // Type, then tag, then status listener, shared by attachServiceListener and attachBizListener.
    // The detach paths never remove an inner map, so an emptied type keeps an empty map that later
    // attaches reuse.
    public final HashMap<String, Map<String, LoginStatusListener>> loginListeners = new HashMap<>(3);
    // A single observer instance serves all conversations. Each handler routes by the id of the
    // event's first item, so a list that spans several conversations reaches only the first one's
    // listeners. Every callback under that id receives the same Bundle with the keys cid, event
    // and result.
    public final MessageObserver messageObserver = new MessageObserver() {
        @Override
        public void onMessagesAdded(List<ConversationInfo> result) {
            // Null or empty lists are dropped before result.get(0) could throw. Unlike the other
            // handlers, this one has no messageListeners.isEmpty() check, but in that case the
            // lookup below returns null and the method stops there.
            if (result == null || result.isEmpty()) {
                return;
            }
            ConversationInfo info = result.get(0);
            // A null first item, or one with no conversation id, cannot be routed, so the event is
            // dropped.
            String groupId = info == null ? null : info.getConversationId();
            if (TextUtils.isEmpty(groupId)) {
                return;
            }
            Map<String, ResultCallback3> callbackMap = messageListeners.get(groupId);
            if (callbackMap == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("cid", groupId);
            bundle.putString("event", "onMessagesAdded");
            // The whole list is serialised, not only the first item. For example, three added
            // messages become one JSON string in a single reply.
            bundle.putString("result", ConversationListJson.toJson(result).toString());
            for (ResultCallback3 callback : callbackMap.values()) {
                callback.onResult(bundle);
            }
        }

        @Override
        public void onMessagesChanged(List<ConversationInfo> result) {
            // Routes like onMessagesAdded, but exits early when no conversation has listeners.
            if (result == null || result.isEmpty() || messageListeners.isEmpty()) {
                return;
            }
            ConversationInfo info = result.get(0);
            String groupId = info == null ? null : info.getConversationId();
            if (TextUtils.isEmpty(groupId)) {
                return;
            }
            Map<String, ResultCallback3> callbackMap = messageListeners.get(groupId);
            if (callbackMap == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("cid", groupId);
            bundle.putString("event", "onMessagesChanged");
            bundle.putString("result", ConversationListJson.toJson(result).toString());
            for (ResultCallback3 callback : callbackMap.values()) {
                callback.onResult(bundle);
            }
        }

        @Override
        public void onMessagesRemoved(List<ConversationInfo> result) {
            if (result == null || result.isEmpty() || messageListeners.isEmpty()) {
                return;
            }
            ConversationInfo info = result.get(0);
            String groupId = info == null ? null : info.getConversationId();
            if (TextUtils.isEmpty(groupId)) {
                return;
            }
            Map<String, ResultCallback3> callbackMap = messageListeners.get(groupId);
            if (callbackMap == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("cid", groupId);
            bundle.putString("event", "onMessagesRemoved");
            bundle.putString("result", ConversationListJson.toJson(result).toString());
            for (ResultCallback3 callback : callbackMap.values()) {
                callback.onResult(bundle);
            }
        }

        @Override
        public void onMessageSentProgressChanged(MessageProgress result) {
            // A progress update carries its own conversation id instead of a list, so routing
            // reads result directly and the payload is the progress object's own JSON.
            if (messageListeners.isEmpty() || result == null) {
                return;
            }
            String groupId = result.getConversationId();
            if (TextUtils.isEmpty(groupId)) {
                return;
            }
            Map<String, ResultCallback3> callbackMap = messageListeners.get(groupId);
            if (callbackMap == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("cid", groupId);
            bundle.putString("event", "onMessageSentProgressChanged");
            bundle.putString("result", result.toJson().toString());
            for (ResultCallback3 listener : callbackMap.values()) {
                listener.onResult(bundle);
            }
        }
    };

    @Override
    public void getAudioFilePath(String url, ResultCallback3 callback) {
        // Both branches reply with the same lookup. The caller therefore gets a result even when
        // the automatic login fails, and this method never sends an error bundle.
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                String result = UploadManager.getInstance().fetchUserInfo(url);
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                callback.onResult(bundle);
            }

            @Override
            public void onFailure(ApiError error) {
                String result = UploadManager.getInstance().fetchUserInfo(url);
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                callback.onResult(bundle);
            }
        });
    }

    @Override
    public void loadAllMembers(String cid, ResultCallback3 callback) {
        // Each delegating method hands its arguments and this service to a task object, which does
        // the work and replies through the callback or reportFailure. runAuthorized decides
        // whether the task runs now or after a login.
        runAuthorized(new LoadAllMembersTask(ImRemoteService.this, cid, callback));
    }

    @Override
    public void sendData(String cid, String content, ResultCallback3 callback) {
        // Argument order differs between task constructors. The message-sending tasks take
        // content, then callback, then cid, while most others take cid first, so match each
        // constructor when editing a call.
        runAuthorized(new BytesMessageTask(this, content, callback, cid));
    }

    @Override
    public void hideConversation(String cid, ResultCallback3 callback) {
        // The conversation id is passed twice, as both of the task's id arguments.
        runAuthorized(new GroupMemberTask(this, cid, cid, callback));
    }

    @Override
    public void createSingleConversation(String me, String peer, ResultCallback3 callback) {
        runAuthorized(new GetConversationTask(this, me, peer, callback));
    }

    @Override
    public void downloadAudio(String url, ResultCallback3 callback) {
        runAuthorized(new UploadTask(this, url, callback));
    }

    @Override
    public void removeMembers(String cid, String operatorNick, String memberIds, ResultCallback3 callback) {
        runAuthorized(new RemoveMembersTask(this, cid, callback, memberIds, operatorNick));
    }

    @Override
    public void isLogin(ResultCallback3 callback) {
        // Answers synchronously from AccountManager without runAuthorized. No login is attempted,
        // and a logged-out state is reported as false.
        boolean isLogin = AccountManager.getInstance().isLoggedIn();
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", isLogin);
        callback.onResult(bundle);
    }

    @Override
    public void loadConversationList(String cursor, int limit, ResultCallback3 callback) {
        runAuthorized(new MemberListTask(this, cursor, limit, callback));
    }

    @Override
    public void readMessage(String cid, String mid, ResultCallback3 callback) {
        runAuthorized(new SingleMemberTask(this, cid, mid, callback));
    }

    @Override
    public void deleteMessage(String cid, String mid, ResultCallback3 callback) {
        runAuthorized(new ServiceTask(this, cid, mid, callback));
    }

    @Override
    public void updateGroupIcon(String cid, String icon, String operatorNick, ResultCallback3 callback) {
        runAuthorized(new GroupIconTask(this, cid, callback, operatorNick, icon));
    }

    @Override
    public void clearGroupListener(String tag) {
        // If the login cannot be obtained, nothing happens and no reply is sent, because this
        // method has no callback.
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // Unregisters this service from AccountManager only when no entries remain in
                // groupListeners.
                groupListeners.remove(tag);
                if (groupListeners.isEmpty()) {
                    AccountManager.getInstance().unregisterListener(ImRemoteService.this);
                    AccountManager.getInstance().unregisterObserver(ImRemoteService.this);
                }
            }

            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

    @Override
    public void resendMessage(String cid, String content, ResultCallback3 callback) {
        runAuthorized(new BizTypeTask(this, content, callback, cid));
    }

    @Override
    public void sendImage(String cid, String content, ResultCallback3 callback) {
        runAuthorized(new ImageMessageTask(this, content, callback, cid));
    }

    @Override
    public void createGroupConversation(String param, ResultCallback3 callback) {
        runAuthorized(new GroupCreateTask(this, param, callback));
    }

    @Override
    public void fetchImage(String url, ResultCallback3 callback) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                // The media service comes from the foreground monitor. When it is null, the caller
                // gets an empty string rather than an error bundle, and the failure is only
                // logged.
                AIMMediaService mediaService = AccountManager.getInstance().getForegroundMonitor().mediaService;
                if (mediaService == null) {
                    // Logs code -4 with a message built from the url. For a url x the message
                    // reads "load image fail, url: x, you are not login.".
                    ImLog.error("IMImageLoader",
                            new ApiError(-4, String.format("%s, you are not login.", "load image fail, url: " + url))
                            .toString());
                    bundle.putString("result", "");
                } else {
                    // Only the constant part of the url that the media service returns is wrapped
                    // and sent back.
                    bundle.putString("result", MediaUrlHelper.wrapUrl(mediaService.GetUrlConstantPart(url)));
                }
                callback.onResult(bundle);
            }

            @Override
            public void onFailure(ApiError error) {
                reportError(callback, error);
            }
        });
    }

    @Override
    public void logout(ResultCallback3 callback) {
        // Replies with code 0 once AccountManager.connect reports success and sends failures to
        // reportError. This method does not go through runAuthorized.
        AccountManager.getInstance().connect(new TaskCallback() {
            @Override
            public void onFailure(ApiError error) {
                reportError(callback, error);
            }

            @Override
            public void onSuccess() {
                Bundle bundle = new Bundle();
                bundle.putInt("code", 0);
                callback.onResult(bundle);
            }
        });
    }

    @Override
    public void loginStatus(ResultCallback3 callback) {
        // Replies synchronously with the raw status integer of the current LoginState. No login is
        // attempted.
        LoginState loginState = AccountManager.getInstance().getLoginState();
        int status = loginState.getStatus();
        Bundle bundle = new Bundle();
        bundle.putInt("result", status);
        callback.onResult(bundle);
    }

    @Override
    public void setActive(String cid, int active, ResultCallback3 callback) {
        runAuthorized(new ConversationActiveTask(this, cid, callback, active));
    }

    @Override
    public void addMembers(String cid, String operatorNick, String memberIds, ResultCallback3 callback) {
        runAuthorized(new AddMembersTask(this, cid, callback, memberIds, operatorNick));
    }

    @Override
    public void updateGroupTitle(String cid, String title, String operatorNick, ResultCallback3 callback) {
        runAuthorized(new UpdateGroupTitleTask(this, cid, callback, operatorNick, title));
    }

    @Override
    public void updateMessageExtension(String cid, String mid, String extension, ResultCallback3 callback) {
        // This task takes extension first and both ids after the callback.
        runAuthorized(new LocalExtensionTask(this, extension, callback, cid, mid));
    }

    @Override
    public void sendGeo(String cid, String content, ResultCallback3 callback) {
        runAuthorized(new ShareLocationTask(this, content, callback, cid));
    }

    @Override
    public void loadLocalMembers(String cid, String offset, String limit, ResultCallback3 callback) {
        // offset and limit stay strings here and are passed on unparsed.
        runAuthorized(new LoadMembersTask(this, cid, callback, offset, limit));
    }

    @Override
    public void saveDraft(String cid, String draft, ResultCallback3 callback) {
        runAuthorized(new UpdateTask(this, cid, draft, callback));
    }

    @Override
    public void deleteMessageList(String cid, String messages, ResultCallback3 callback) {
        runAuthorized(new SessionRequestTask(this, cid, messages, callback));
    }

    @Override
    public void registerConversationListener(String cid, ResultCallback3 callback, String tag) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // Two-level map keyed by conversation id and then tag. Adding the same tag
                // again replaces its callback, and addObserver is called on every add.
                Map<String, ResultCallback3> callbackMap = messageListeners.get(cid);
                if (callbackMap == null) {
                    callbackMap = new HashMap<>();
                    messageListeners.put(cid, callbackMap);
                }
                callbackMap.put(tag, callback);
                MessageManager.getInstance().addObserver(cid, messageObserver);
            }

            @Override
            public void onFailure(ApiError error) {
                // When the login fails, the caller gets an error bundle and nothing is registered.
                reportError(callback, error);
            }
        });
    }

    @Override
    public void removeConversationListener(String cid, String tag) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                Map<String, ResultCallback3> callbackMap = messageListeners.get(cid);
                if (callbackMap == null) {
                    return;
                }
                // The tag's callback is removed, and the shared observer is detached from the
                // conversation only when no callbacks remain under it.
                if (!callbackMap.containsKey(tag)) {
                    return;
                }
                callbackMap.remove(tag);
                if (callbackMap.isEmpty()) {
                    // Dropping the emptied inner map lets a later registration start fresh and
                    // makes messageObserver's isEmpty checks skip work once no conversation is
                    // watched.
                    messageListeners.remove(cid);
                    MessageManager.getInstance().removeObserver(cid, messageObserver);
                }
            }

            // Failures are ignored because this method has no callback to report to.
            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

    @Override
    public void clearConversationListener(String cid) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // Drops every tag for the conversation at once. It then calls clearObservers for
                // the id instead of removing only messageObserver.
                messageListeners.remove(cid);
                MessageManager.getInstance().clearObservers(cid);
            }

            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

    @Override
    public void downloadImage(String url, String key, ResultCallback3 callback) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // 在后台线程执行
                IoScheduler.getInstance().execute(() -> {
                    // The reply is sent from the IoScheduler task, so the callback does not run on
                    // the thread that called downloadImage.
                    Bundle bundle = new Bundle();
                    String result = "";
                    try {
                        // url and key go to queryGroupInfo. An ApiError from that call becomes an
                        // empty result, not an error bundle.
                        result = GroupQueryService.getInstance().queryGroupInfo(url, key);
                    } catch (ApiError error) {
                        result = "";
                    }
                    bundle.putString("result", result);
                    callback.onResult(bundle);
                });
            }

            @Override
            public void onFailure(ApiError error) {
                reportError(callback, error);
            }
        });
    }

    @Override
    public void quitGroup(String cid, String operatorNick, ResultCallback3 callback) {
        runAuthorized(new QuitGroupTask(this, cid, callback, operatorNick));
    }

    @Override
    public void login(String uid, ResultCallback3 callback) {
        // Logs in with uid as the account id and does not go through runAuthorized.
        AccountManager.getInstance().login(uid, new TaskCallback() {
            @Override
            public void onFailure(ApiError error) {
                reportError(callback, error);
            }

            @Override
            public void onSuccess() {
                // Success is reported as code 0 with no other keys.
                Bundle bundle = new Bundle();
                bundle.putInt("code", 0);
                callback.onResult(bundle);
            }
        });
    }

    @Override
    public void disbandGroup(String cid, ResultCallback3 callback) {
        runAuthorized(new SimpleTask(this, cid, callback));
    }

    @Override
    public void sendText(String cid, String content, ResultCallback3 callback) {
        runAuthorized(new TextMessageTask(this, content, callback, cid));
    }

    @Override
    public void getConversationById(String cid, ResultCallback3 callback) {
        runAuthorized(new ShareRequestTask(this, cid, callback));
    }

    @Override
    public void loadMessageList(String cid, long timestamp, int count, ResultCallback3 callback) {
        runAuthorized(new ListTask(this, cid, timestamp, count, callback));
    }

    @Override
    public void getCachedConversationList(ResultCallback3 callback) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // Serialises the conversations AccountManager already holds, without fetching.
                String conversations = MemberListJson.toJson(AccountManager.getInstance().getConversations()).toString();
                Bundle bundle = new Bundle();
                bundle.putString("result", conversations);
                callback.onResult(bundle);
            }

            @Override
            public void onFailure(ApiError error) {
                // A failed login yields an empty result string rather than an error bundle.
                Bundle bundle = new Bundle();
                bundle.putString("result", "");
                callback.onResult(bundle);
            }
        });
    }

    @Override
    public void readMessageList(String cid, String messages, ResultCallback3 callback) {
        runAuthorized(new UpdateRequestTask(this, cid, messages, callback));
    }

    @Override
    public void getUnreadCount(String cid, ResultCallback3 callback) {
        runAuthorized(new ResultCodeTask(this, cid, callback));
    }

    @Override
    public void sendAudio(String cid, String content, ResultCallback3 callback) {
        runAuthorized(new SendMediaTask(this, content, callback, cid));
    }

    @Override
    public void clearUnreadCount(String cid, ResultCallback3 callback) {
        runAuthorized(new SuccessTask(this, cid, callback));
    }

    @Override
    public void recallMessage(String cid, String mid, ResultCallback3 callback) {
        runAuthorized(new ConversationReadTask(this, cid, mid, callback));
    }

    @Override
    public void detachBizListener(String type, String tag) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // Unsubscribes the group only after the last registered listener for it is removed.
                if (!loginListeners.containsKey(type)) {
                    return;
                }
                Map<String, LoginStatusListener> loginStatusListenerMap = loginListeners.get(type);
                if (loginStatusListenerMap == null || !loginStatusListenerMap.containsKey(tag)) {
                    return ;
                }
                // remove returns the stored listener, which is the instance that was passed to
                // GroupListenerRegistry.addListener, so that exact object is removed from the
                // registry.
                LoginStatusListener listener = loginStatusListenerMap.remove(tag);
                if (listener != null) {
                    GroupListenerRegistry.getInstance().removeListener(type, listener);
                }
                if (loginStatusListenerMap.isEmpty()) {
                    AccountManager.getInstance().unsubscribeGroup(type);
                }
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
    }

    @Override
    public void attachServiceListener(String type, String tag, ResultCallback3 callback) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // The inner map for a type is created on its first use.
                Map<String, LoginStatusListener> loginStatusListenerMap = loginListeners.get(type);
                if (loginStatusListenerMap == null) {
                    loginStatusListenerMap = new HashMap<>();
                    loginListeners.put(type, loginStatusListenerMap);
                }
                // A repeated tag returns without any reply, and the callback registered first
                // stays in place.
                if (loginStatusListenerMap.containsKey(tag)) {
                    return;
                }
                // Each later event is replied with code 0, with the listener's first argument
                // under "type" and its second under "result".
                LoginStatusListener listener = (result, error) -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", 0);
                    bundle.putString("type", result);
                    bundle.putString("result", error);
                    callback.onResult(bundle);
                };
                loginStatusListenerMap.put(tag, listener);
                GroupListenerRegistry.getInstance().addListener(type, listener);
                // subscribeGroup is called for every new tag, not only the first tag of a type.
                AccountManager.getInstance().subscribeGroup(type);
                LoginState state = AccountManager.getInstance().getLoginState();
                // The immediate reply reports the current state as a JSON array of status and
                // secondary id. For example, status 1 with no secondary id gives [1,""].
                JSONArray root = new JSONArray();
                root.put(state.getStatus());
                String secondaryId = SystemUtils.getSecondaryId();
                // A null or empty secondary id becomes an empty string, so the array always has
                // exactly two entries.
                root.put(TextUtils.isEmpty(secondaryId) ? "" : secondaryId);
                Bundle bundle = new Bundle();
                bundle.putInt("code", 0);
                bundle.putString("type", "onLoginStatusChanged");
                bundle.putString("result", root.toString());
                callback.onResult(bundle);
            }

            @Override
            public void onFailure(ApiError error) {
                reportError(callback, error);
            }
        });
    }

    @Override
    public void attachBizListener(String type, String tag, ResultCallback3 callback) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                Map<String, LoginStatusListener> loginStatusListenerMap = loginListeners.get(type);
                if (loginStatusListenerMap == null) {
                    loginStatusListenerMap = new HashMap<>();
                    loginListeners.put(type, loginStatusListenerMap);
                }
                // This shares loginListeners with addLoginListener, so a tag already added
                // there for the same key is skipped here too. Unlike addLoginListener, it neither
                // subscribes nor sends an initial reply.
                if (loginStatusListenerMap.containsKey(tag)) {
                    return;
                }
                LoginStatusListener listener = (result, error) -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", 0);
                    bundle.putString("type", result);
                    bundle.putString("result", error);
                    callback.onResult(bundle);
                };
                loginStatusListenerMap.put(tag, listener);
                // The callback receives nothing until the registry calls this listener.
                GroupListenerRegistry.getInstance().addListener(type, listener);
            }

            @Override
            public void onFailure(ApiError error) {
                reportError(callback, error);
            }
        });
    }

    @Override
    public void unregisterBizListener(String type, String tag) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // Removes a listener the same way detachBizListener does, but never unsubscribes
                // the type, even when its last listener goes.
                if (!loginListeners.containsKey(type)) {
                    return;
                }
                Map<String, LoginStatusListener> loginStatusListenerMap = loginListeners.get(type);
                if (loginStatusListenerMap == null || !loginStatusListenerMap.containsKey(tag)) {
                    return;
                }
                LoginStatusListener listener = loginStatusListenerMap.remove(tag);
                if (listener != null) {
                    GroupListenerRegistry.getInstance().removeListener(type, listener);
                }
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
    }

    @Override
    public void addGroupListener(ResultCallback3 callback, String tag) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // Only the first registration per tag is kept. Every new tag registers this
                // service again with AccountManager for group and member events.
                if (groupListeners.containsKey(tag)) {
                    return;
                }
                groupListeners.put(tag, callback);
                AccountManager.getInstance().registerListener(ImRemoteService.this);
                AccountManager.getInstance().registerObserver(ImRemoteService.this);
            }

            @Override
            public void onFailure(ApiError error) {
                reportError(callback, error);
            }
        });
    }

    @Override
    public void onGroupKicked(List<String> kicked) {
        // Kicked group ids arrive as plain strings and are sent as a JSON array.
        notifyStringListChanged("onGroupKicked", kicked);
    }

    @Override
    public void onGroupTitleChanged(List<ApiClient> changes) {
        notifyGroupChanged("onGroupTitleChanged", changes);
    }

    @Override
    public void onGroupOwnerChanged(List<ApiClient> changes) {
        notifyGroupChanged("onGroupOwnerChanged", changes);
    }

    @Override
    public void onGroupOwnerUpdated(List<ApiClient> changes) {
        // Reports under the same event name as onGroupOwnerChanged, so listeners cannot tell which
        // of the two hooks fired.
        notifyGroupChanged("onGroupOwnerChanged", changes);
    }

    @Override
    public void onGroupIconChanged(List<ApiClient> changes) {
        notifyGroupChanged("onGroupIconChanged", changes);
    }

    @Override
    public void onGroupDisbanded(List<String> disbanded) {
        // The event name is sent exactly as "onGroupDispand", so listeners must match that string.
        notifyStringListChanged("onGroupDispand", disbanded);
    }

    // Mute changes are received but not forwarded to any listener.
    @Override
    public void onGroupMuteChanged(List<ApiClient> groupClients) {

    }

    @Override
    public void onGroupMemberCountChanged(List<ApiClient> clients) {
        notifyGroupChanged("onGroupMemberCountChanged", clients);
    }

    // Stores nothing and never replies.
    @Override
    public void registerCallback(ResultCallback3 callback) {

    }

    // Member removals and count changes arriving through these two hooks are not forwarded. Member
    // updates reach listeners through onUpdatedGroupMembers, onRemovedGroupMembers and
    // onAddedGroupMembers.
    @Override
    public void onMemberRemoved(List<ApiClient> groupClients) {

    }

    @Override
    public void onMemberCountChanged(List<ApiClient> groupClients) {

    }

    @Override
    public void onUpdatedGroupMembers(List<MemberInfo> updates) {
        notifyMemberChanged("onUpdatedGroupMembers", updates);
    }

    @Override
    public void onRemovedGroupMembers(List<MemberInfo> removes) {
        notifyMemberChanged("onRemovedGroupMembers", removes);
    }

    @Override
    public void onAddedGroupMembers(List<MemberInfo> adds) {
        notifyMemberChanged("onAddedGroupMembers", adds);
    }

    // Serialises the member list once and sends the same Bundle to every group listener, with no
    // filtering by group.
    public final void notifyMemberChanged(String changeType, List<MemberInfo> changes) {
        String memberList = MemberListJson.membersToJson(changes).toString();
        Bundle bundle = new Bundle();
        bundle.putString("event", changeType);
        bundle.putString("result", memberList);
        for (Map.Entry<String, ResultCallback3> resultCallback3Entry : groupListeners.entrySet()) {
            resultCallback3Entry.getValue().onResult(bundle);
        }
    }

    public final void notifyGroupChanged(String changeType, List<ApiClient> groupClients) {
        // Holds the whole serialised client list, which becomes the result payload.
        String groupId = MemberListJson.toJson(groupClients).toString();
        Bundle bundle = new Bundle();
        bundle.putString("event", changeType);
        bundle.putString("result", groupId);
        for (Map.Entry<String, ResultCallback3> resultCallback3Entry : groupListeners.entrySet()) {
            resultCallback3Entry.getValue().onResult(bundle);
        }
    }

    public final void notifyStringListChanged(String changeType, List<String> disbanded) {
        JSONArray members = new JSONArray();
        // Null or empty input still produces a reply whose result is "[]". A null disband list,
        // for example, sends the event name with "[]".
        if (disbanded != null && !disbanded.isEmpty()) {
            for (String member : disbanded) {
                members.put(member);
            }
        }
        String result = members.toString();
        Bundle bundle = new Bundle();
        bundle.putString("event", changeType);
        bundle.putString("result", result);
        for (Map.Entry<String, ResultCallback3> resultCallback3Entry : groupListeners.entrySet()) {
            resultCallback3Entry.getValue().onResult(bundle);
        }
    }

    // Builds the account configuration and passes it to AccountManager.initialize. onAppCreate
    // calls this when consent is already stored, and onAgreePrivacy calls it when consent is
    // given.
    public final void init() {
        AppConfig config = mAppContext.getConfig();
        AuthConfig authConfig = new AuthConfig();
        DeviceInfoService deviceInfoService = ServiceLocator.get(DeviceInfoService.class);
        String deviceId = deviceInfoService.getDiu();
        // Falls back to UTDevice.getUtdid when getDiu returns null or empty.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UTDevice.getUtdid(mAppContext.getContext());
        }
        authConfig.deviceId = deviceId;
        // The key and the service, media and file-server addresses come from app config entries,
        // while the platform is a fixed string.
        authConfig.appKey = config.getString("ddIMKey");
        authConfig.platform = "amap";
        authConfig.serviceAddress = config.getString("ddIMServiceAddress");
        authConfig.mediaHost = config.getString("ddIMMediaHost");
        authConfig.fileServerAddress = config.getString("ddIMFileServerAddress");
        AccountManager.initialize(authConfig);
    }

    // Runs the action directly when logged in, otherwise logs in with the stored uid first
    public final void runAuthorized(ActionCallback action) {
        // When already logged in, the action runs synchronously on the calling thread before
        // runAuthorized returns.
        if (AccountManager.getInstance().isLoggedIn()) {
            action.run();
            return;
        }
        AppSettings settings = ServiceLocator.get(AppSettings.class);
        // The uid defaults to empty, so a missing setting takes the failure branch below with code
        // -2.
        String uid = settings.getValue("uid", "");
        if (TextUtils.isEmpty(uid)) {
            action.onFailure(new ApiError(-2, "uid is null"));
            return;
        }
        // Only a successful login runs the action, and the login error is passed to onFailure
        // unchanged.
        AccountManager.getInstance().login(uid, new TaskCallback() {
            @Override
            public void onFailure(ApiError error) {
                action.onFailure(error);
            }

            @Override
            public void onSuccess() {
                action.run();
            }
        });
    }

    /** The static name the tasks call reportError by. */
    public static void reportFailure(ImRemoteService service, ResultCallback3 callback, ApiError error) {
        service.reportError(callback, error);
    }

    // With a null callback there is no one to tell, so the error is dropped. error itself is read
    // without a check, so callers must pass a non-null one.
    public final void reportError(ResultCallback3 callback, ApiError error) {
        if (callback == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Error replies use the keys code and error, whereas success replies in this class mostly
        // use result.
        bundle.putInt("code", error.getCode());
        bundle.putString("error", error.getMessage());
        callback.onResult(bundle);
    }

    // runAuthorized calls run once a login is present or succeeds, and calls onFailure when no uid
    // is stored or the login fails.
    public interface ActionCallback {
        void run();

        void onFailure(ApiError error);
    }

    @Override
    public void onAppCreate(AppContext context) {
        super.onAppCreate(context);
        AppSettings service = ServiceLocator.get(AppSettings.class);
        // Consent defaults to false, so a fresh install skips init until onAgreePrivacy.
        Boolean isAgreePrivacy = service.getValue("isAgreePrivacy", Boolean.FALSE);
        if (isAgreePrivacy) {
            init();
        }
    }

    @Override
    public void onAgreePrivacy() {
        super.onAgreePrivacy();
        // init runs here with no check of earlier state.
        init();
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        // Forwards the change to the same foreground monitor that fetchImage reads the media
        // service from.
        AccountManager.getInstance().getForegroundMonitor().onBackground();
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        AccountManager.getInstance().getForegroundMonitor().onForeground();
    }
}
