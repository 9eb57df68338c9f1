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
 * Singleton service that runs in its own "blmRemoteIMService" process, hosted by
 * MultiProcessIMService. Every reply is a Bundle, using the keys result, code, event, type, cid
 * and error.
 */
@RouterService(interfaces = {PushService.class, AppLifecycleService.class}, singleton = true, process = "blmRemoteIMService", processServieClass = MultiProcessIMService.class, priority = 2400)
public class ImRemoteService extends AppServiceBase implements PushService, GroupEvents, MessageEvents {
    // Conversation id maps to a map of userId to callback, and messageObserver fans events out to
    // those callbacks.
    public final HashMap<String, Map<String, ResultCallback3>> messageListeners = new HashMap<>();
    // Maps userId to callback for group and member events, sent by the notify methods.
    public final HashMap<String, ResultCallback3> groupListeners = new HashMap<>();
    // Maps a group key to a map of userId to listener. Both the login-listener and group-listener
    // methods use this map.
    public final HashMap<String, Map<String, LoginStatusListener>> loginListeners = new HashMap<>(3);
    public final MessageObserver messageObserver = new MessageObserver() {
        @Override
        public void onMessagesAdded(List<ConversationInfo> result) {
            if (result == null || result.isEmpty()) {
                return;
            }
            // The whole list is routed by the first entry's conversation id only, so every item is
            // delivered to that conversation's listeners.
            ConversationInfo info = result.get(0);
            String groupId = info == null ? null : info.getConversationId();
            if (TextUtils.isEmpty(groupId)) {
                return;
            }
            Map<String, ResultCallback3> callbackMap = messageListeners.get(groupId);
            if (callbackMap == null) {
                return;
            }
            // One Bundle instance is shared by every callback in the loop.
            Bundle bundle = new Bundle();
            bundle.putString("cid", groupId);
            bundle.putString("event", "onMessagesAdded");
            bundle.putString("result", ConversationListJson.toJson(result).toString());
            for (ResultCallback3 callback : callbackMap.values()) {
                callback.onResult(bundle);
            }
        }

        @Override
        public void onMessagesChanged(List<ConversationInfo> result) {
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
            // Progress events carry their own conversation id, so no list entry is needed.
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
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                String result = UploadManager.getInstance().fetchUserInfo(url);
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                callback.onResult(bundle);
            }

            // Falls back to the same fetch when login fails, so the caller always receives a
            // "result" string.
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
    public void loadAllMembers(String groupId, ResultCallback3 callback) {
        // Most remaining methods hand their arguments to a task object and run it through
        // runAuthorized, so login failures reach the task's own failure path.
        runAuthorized(new LoadAllMembersTask(ImRemoteService.this, groupId, callback));
    }

    @Override
    public void sendData(String groupName, String avatarUrl, ResultCallback3 callback) {
        runAuthorized(new BytesMessageTask(this, avatarUrl, callback, groupName));
    }

    @Override
    public void hideConversation(String groupId, ResultCallback3 callback) {
        runAuthorized(new GroupMemberTask(this, groupId, groupId, callback));
    }

    @Override
    public void createSingleConversation(String groupId, String targetUserId, ResultCallback3 callback) {
        runAuthorized(new GetConversationTask(this, groupId, targetUserId, callback));
    }

    @Override
    public void downloadAudio(String groupId, ResultCallback3 callback) {
        runAuthorized(new UploadTask(this, groupId, callback));
    }

    @Override
    public void removeMembers(String memberId, String userId, String aliases, ResultCallback3 callback) {
        runAuthorized(new RemoveMembersTask(this, memberId, callback, aliases, userId));
    }

    @Override
    public void isLogin(ResultCallback3 callback) {
        // Reports the current state only. Unlike most methods, it never attempts a login.
        boolean isLogin = AccountManager.getInstance().isLoggedIn();
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", isLogin);
        callback.onResult(bundle);
    }

    @Override
    public void loadConversationList(String groupId, int unreadCount, ResultCallback3 callback) {
        runAuthorized(new MemberListTask(this, groupId, unreadCount, callback));
    }

    @Override
    public void readMessage(String memberId, String userId, ResultCallback3 callback) {
        runAuthorized(new SingleMemberTask(this, memberId, userId, callback));
    }

    @Override
    public void deleteMessage(String groupId, String operatorId, ResultCallback3 callback) {
        runAuthorized(new ServiceTask(this, groupId, operatorId, callback));
    }

    @Override
    public void updateGroupIcon(String extra, String memberId, String userId, ResultCallback3 callback) {
        runAuthorized(new GroupIconTask(this, extra, callback, userId, memberId));
    }

    @Override
    public void clearGroupListener(String extra) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // Unregisters this service from AccountManager only when no entries remain in
                // groupListeners.
                groupListeners.remove(extra);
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
    public void resendMessage(String extra, String memberId, ResultCallback3 callback) {
        runAuthorized(new BizTypeTask(this, memberId, callback, extra));
    }

    @Override
    public void sendImage(String groupId, String avatar, ResultCallback3 callback) {
        runAuthorized(new ImageMessageTask(this, avatar, callback, groupId));
    }

    @Override
    public void createGroupConversation(String groupId, ResultCallback3 callback) {
        runAuthorized(new GroupCreateTask(this, groupId, callback));
    }

    @Override
    public void fetchImage(String url, ResultCallback3 callback) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                AIMMediaService mediaService = AccountManager.getInstance().getForegroundMonitor().mediaService;
                // Without a media service, this logs an error with code -4 and replies with an
                // empty "result" instead of an error bundle.
                if (mediaService == null) {
                    ImLog.error("IMImageLoader",
                            new ApiError(-4, String.format("%s, you are not login.", "load image fail, url: " + url))
                            .toString());
                    bundle.putString("result", "");
                } else {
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
        // Connects directly without the stored-uid login. Success replies with code 0.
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
        // Replies with the login status code under "result".
        LoginState loginState = AccountManager.getInstance().getLoginState();
        int status = loginState.getStatus();
        Bundle bundle = new Bundle();
        bundle.putInt("result", status);
        callback.onResult(bundle);
    }

    @Override
    public void setActive(String memberId, int clientId, ResultCallback3 callback) {
        runAuthorized(new ConversationActiveTask(this, memberId, callback, clientId));
    }

    @Override
    public void addMembers(String traceId, String imgPath, String targetId, ResultCallback3 callback) {
        runAuthorized(new AddMembersTask(this, traceId, callback, targetId, imgPath));
    }

    @Override
    public void updateGroupTitle(String traceId, String message, String extra, ResultCallback3 callback) {
        runAuthorized(new UpdateGroupTitleTask(this, traceId, callback, extra, message));
    }

    @Override
    public void updateMessageExtension(String traceId, String fileUrl, String extraData, ResultCallback3 callback) {
        runAuthorized(new LocalExtensionTask(this, extraData, callback, traceId, fileUrl));
    }

    @Override
    public void sendGeo(String traceId, String fileUrl, ResultCallback3 callback) {
        runAuthorized(new ShareLocationTask(this, fileUrl, callback, traceId));
    }

    @Override
    public void loadLocalMembers(String traceId, String latitude, String longitude, ResultCallback3 callback) {
        runAuthorized(new LoadMembersTask(this, traceId, callback, latitude, longitude));
    }

    @Override
    public void saveDraft(String traceId, String text, ResultCallback3 callback) {
        runAuthorized(new UpdateTask(this, traceId, text, callback));
    }

    @Override
    public void deleteMessageList(String traceId, String voiceUrl, ResultCallback3 callback) {
        runAuthorized(new SessionRequestTask(this, traceId, voiceUrl, callback));
    }

    @Override
    public void registerConversationListener(String memberId, ResultCallback3 callback, String userId) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // Two-level map keyed by conversation id and then userId. Adding the same userId
                // again replaces its callback, and addObserver is called on every add.
                Map<String, ResultCallback3> callbackMap = messageListeners.get(memberId);
                if (callbackMap == null) {
                    callbackMap = new HashMap<>();
                    messageListeners.put(memberId, callbackMap);
                }
                callbackMap.put(userId, callback);
                MessageManager.getInstance().addObserver(memberId, messageObserver);
            }

            @Override
            public void onFailure(ApiError error) {
                reportError(callback, error);
            }
        });
    }

    @Override
    public void removeConversationListener(String memberId, String userId) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                Map<String, ResultCallback3> callbackMap = messageListeners.get(memberId);
                if (callbackMap == null) {
                    return;
                }
                // The userId's callback is removed, and the shared observer is detached from the
                // conversation only when no callbacks remain under it.
                if (!callbackMap.containsKey(userId)) {
                    return;
                }
                callbackMap.remove(userId);
                if (callbackMap.isEmpty()) {
                    messageListeners.remove(memberId);
                    MessageManager.getInstance().removeObserver(memberId, messageObserver);
                }
            }

            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

    @Override
    public void clearConversationListener(String groupId) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // Drops every callback for the group and all observers attached to it.
                messageListeners.remove(groupId);
                MessageManager.getInstance().clearObservers(groupId);
            }

            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

    @Override
    public void downloadImage(String groupId, String url, ResultCallback3 callback) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // 在后台线程执行
                IoScheduler.getInstance().execute(() -> {
                    Bundle bundle = new Bundle();
                    String result = "";
                    try {
                        result = GroupQueryService.getInstance().queryGroupInfo(groupId, url);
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
    public void quitGroup(String groupId, String targetUserId, ResultCallback3 callback) {
        runAuthorized(new QuitGroupTask(this, groupId, callback, targetUserId));
    }

    @Override
    public void login(String groupId, ResultCallback3 callback) {
        // Logs in with groupId as the account id and does not go through runAuthorized.
        AccountManager.getInstance().login(groupId, new TaskCallback() {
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
    public void disbandGroup(String extra, ResultCallback3 callback) {
        runAuthorized(new SimpleTask(this, extra, callback));
    }

    @Override
    public void sendText(String extra, String userId, ResultCallback3 callback) {
        runAuthorized(new TextMessageTask(this, userId, callback, extra));
    }

    @Override
    public void getConversationById(String traceId, ResultCallback3 callback) {
        runAuthorized(new ShareRequestTask(this, traceId, callback));
    }

    @Override
    public void loadMessageList(String groupId, long time, int size, ResultCallback3 callback) {
        runAuthorized(new ListTask(this, groupId, time, size, callback));
    }

    @Override
    public void getCachedConversationList(ResultCallback3 callback) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                String conversations = MemberListJson.toJson(AccountManager.getInstance().getConversations()).toString();
                Bundle bundle = new Bundle();
                bundle.putString("result", conversations);
                callback.onResult(bundle);
            }

            // A login failure replies with an empty "result" in the same shape as success, not
            // through reportError.
            @Override
            public void onFailure(ApiError error) {
                Bundle bundle = new Bundle();
                bundle.putString("result", "");
                callback.onResult(bundle);
            }
        });
    }

    @Override
    public void readMessageList(String groupId, String extra, ResultCallback3 callback) {
        runAuthorized(new UpdateRequestTask(this, groupId, extra, callback));
    }

    @Override
    public void getUnreadCount(String groupId, ResultCallback3 callback) {
        runAuthorized(new ResultCodeTask(this, groupId, callback));
    }

    @Override
    public void sendAudio(String groupId, String memberId, ResultCallback3 callback) {
        runAuthorized(new SendMediaTask(this, memberId, callback, groupId));
    }

    @Override
    public void clearUnreadCount(String groupId, ResultCallback3 callback) {
        runAuthorized(new SuccessTask(this, groupId, callback));
    }

    @Override
    public void recallMessage(String extra, String userId, ResultCallback3 callback) {
        runAuthorized(new ConversationReadTask(this, extra, userId, callback));
    }

    @Override
    public void detachBizListener(String groupId, String userId) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // Unsubscribes the group only after the last registered listener for it is removed.
                if (!loginListeners.containsKey(groupId)) {
                    return;
                }
                Map<String, LoginStatusListener> loginStatusListenerMap = loginListeners.get(groupId);
                if (loginStatusListenerMap == null || !loginStatusListenerMap.containsKey(userId)) {
                    return ;
                }
                LoginStatusListener listener = loginStatusListenerMap.remove(userId);
                if (listener != null) {
                    GroupListenerRegistry.getInstance().removeListener(groupId, listener);
                }
                if (loginStatusListenerMap.isEmpty()) {
                    AccountManager.getInstance().unsubscribeGroup(groupId);
                }
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
    }

    @Override
    public void attachServiceListener(String groupId, String userId, ResultCallback3 callback) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                Map<String, LoginStatusListener> loginStatusListenerMap = loginListeners.get(groupId);
                if (loginStatusListenerMap == null) {
                    loginStatusListenerMap = new HashMap<>();
                    loginListeners.put(groupId, loginStatusListenerMap);
                }
                // A repeated userId returns without any reply, and the callback registered first
                // stays in place.
                if (loginStatusListenerMap.containsKey(userId)) {
                    return;
                }
                // The listener's two arguments are forwarded as "type" and "result", both with
                // code 0.
                LoginStatusListener listener = (result, error) -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", 0);
                    bundle.putString("type", result);
                    bundle.putString("result", error);
                    callback.onResult(bundle);
                };
                loginStatusListenerMap.put(userId, listener);
                GroupListenerRegistry.getInstance().addListener(groupId, listener);
                AccountManager.getInstance().subscribeGroup(groupId);
                // Right after subscribing, the current state is pushed once as a JSON array of the
                // status and the secondary id, which becomes "" when it is missing. For example,
                // status 2 with no secondary id sends [2,""].
                LoginState state = AccountManager.getInstance().getLoginState();
                JSONArray root = new JSONArray();
                root.put(state.getStatus());
                String secondaryId = SystemUtils.getSecondaryId();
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
    public void attachBizListener(String extra, String userId, ResultCallback3 callback) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                Map<String, LoginStatusListener> loginStatusListenerMap = loginListeners.get(extra);
                if (loginStatusListenerMap == null) {
                    loginStatusListenerMap = new HashMap<>();
                    loginListeners.put(extra, loginStatusListenerMap);
                }
                // This shares loginListeners with addLoginListener, so a userId already added
                // there for the same key is skipped here too. Unlike addLoginListener, it neither
                // subscribes nor sends an initial reply.
                if (loginStatusListenerMap.containsKey(userId)) {
                    return;
                }
                LoginStatusListener listener = (result, error) -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", 0);
                    bundle.putString("type", result);
                    bundle.putString("result", error);
                    callback.onResult(bundle);
                };
                loginStatusListenerMap.put(userId, listener);
                GroupListenerRegistry.getInstance().addListener(extra, listener);
            }

            @Override
            public void onFailure(ApiError error) {
                reportError(callback, error);
            }
        });
    }

    @Override
    public void unregisterBizListener(String extra, String userId) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                if (!loginListeners.containsKey(extra)) {
                    return;
                }
                Map<String, LoginStatusListener> loginStatusListenerMap = loginListeners.get(extra);
                if (loginStatusListenerMap == null || !loginStatusListenerMap.containsKey(userId)) {
                    return;
                }
                LoginStatusListener listener = loginStatusListenerMap.remove(userId);
                if (listener != null) {
                    GroupListenerRegistry.getInstance().removeListener(extra, listener);
                }
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
    }

    @Override
    public void addGroupListener(ResultCallback3 callback, String userId) {
        runAuthorized(new ActionCallback() {
            @Override
            public void run() {
                // Only the first registration per userId is kept. Every new userId registers this
                // service again with AccountManager for group and member events.
                if (groupListeners.containsKey(userId)) {
                    return;
                }
                groupListeners.put(userId, callback);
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
        // Sends the same event name as onGroupOwnerChanged, so receivers cannot tell the two
        // apart.
        notifyGroupChanged("onGroupOwnerChanged", changes);
    }

    @Override
    public void onGroupIconChanged(List<ApiClient> changes) {
        notifyGroupChanged("onGroupIconChanged", changes);
    }

    @Override
    public void onGroupDisbanded(List<String> disbanded) {
        // Receivers must match this exact event string.
        notifyStringListChanged("onGroupDispand", disbanded);
    }

    @Override
    public void onGroupMuteChanged(List<ApiClient> groupClients) {

    }

    @Override
    public void onGroupMemberCountChanged(List<ApiClient> clients) {
        notifyGroupChanged("onGroupMemberCountChanged", clients);
    }

    @Override
    public void registerCallback(ResultCallback3 callback) {

    }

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

    public final void notifyMemberChanged(String changeType, List<MemberInfo> changes) {
        String memberList = MemberListJson.membersToJson(changes).toString();
        Bundle bundle = new Bundle();
        bundle.putString("event", changeType);
        bundle.putString("result", memberList);
        // Group and member events go to every callback in groupListeners. One Bundle instance is
        // shared by all of them.
        for (Map.Entry<String, ResultCallback3> resultCallback3Entry : groupListeners.entrySet()) {
            resultCallback3Entry.getValue().onResult(bundle);
        }
    }

    public final void notifyGroupChanged(String changeType, List<ApiClient> groupClients) {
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
        // A null or empty list still notifies every listener, with "[]".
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

    public final void init() {
        AppConfig config = mAppContext.getConfig();
        AuthConfig authConfig = new AuthConfig();
        DeviceInfoService deviceInfoService = ServiceLocator.get(DeviceInfoService.class);
        String deviceId = deviceInfoService.getDiu();
        // Falls back to the UTDevice utdid when the device info service has no id.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UTDevice.getUtdid(mAppContext.getContext());
        }
        authConfig.deviceId = deviceId;
        authConfig.appKey = config.getString("ddIMKey");
        authConfig.platform = "amap";
        authConfig.serviceAddress = config.getString("ddIMServiceAddress");
        authConfig.mediaHost = config.getString("ddIMMediaHost");
        authConfig.fileServerAddress = config.getString("ddIMFileServerAddress");
        // Configuration values are read from the app config keys above, and the platform string is
        // fixed.
        AccountManager.initialize(authConfig);
    }

    // Runs the action directly when logged in, otherwise logs in with the stored uid first
    public final void runAuthorized(ActionCallback action) {
        if (AccountManager.getInstance().isLoggedIn()) {
            action.run();
            return;
        }
        AppSettings settings = ServiceLocator.get(AppSettings.class);
        String uid = settings.getValue("uid", "");
        // An empty or missing uid fails at once with code -2 and never attempts a login.
        if (TextUtils.isEmpty(uid)) {
            action.onFailure(new ApiError(-2, "uid is null"));
            return;
        }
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

    // A null callback is ignored. Error replies carry "code" and "error" keys rather than
    // "result", which is how callers distinguish them.
    public final void reportError(ResultCallback3 callback, ApiError error) {
        if (callback == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("code", error.getCode());
        bundle.putString("error", error.getMessage());
        callback.onResult(bundle);
    }

    // Continuation passed to runAuthorized. run holds the work, and onFailure receives the login
    // or uid error.
    public interface ActionCallback {
        void run();

        void onFailure(ApiError error);
    }

    @Override
    public void onAppCreate(AppContext context) {
        super.onAppCreate(context);
        AppSettings service = ServiceLocator.get(AppSettings.class);
        Boolean isAgreePrivacy = service.getValue("isAgreePrivacy", Boolean.FALSE);
        // IM is initialised at creation only after privacy consent. Otherwise onAgreePrivacy
        // initialises it later.
        if (isAgreePrivacy) {
            init();
        }
    }

    @Override
    public void onAgreePrivacy() {
        super.onAgreePrivacy();
        init();
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        // Forwards app visibility to the IM foreground monitor. This is also the monitor whose
        // media service loadImage uses.
        AccountManager.getInstance().getForegroundMonitor().onBackground();
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        AccountManager.getInstance().getForegroundMonitor().onForeground();
    }
}
