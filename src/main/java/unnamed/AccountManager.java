package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMEngine;
import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMGroupMember;
import com.alibaba.android.ark.AIMMediaService;
import com.alibaba.android.ark.AIMMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM account of the running app over the IM SDK: setup, login state, the client of a
 * conversation that operations run on, and the SDK's events handed to the IM service's listeners.
 */
public class AccountManager implements AIMEngine.EventListener {
    private static AccountManager sInstance;

    private final Context app;
    private final ForegroundMonitor foregroundMonitor = new ForegroundMonitor();
    private final List<GroupEvents> groupListeners = new CopyOnWriteArrayList<>();
    private final List<MessageEvents> memberObservers = new CopyOnWriteArrayList<>();
    private final Set<String> subscribedGroups = ConcurrentHashMap.newKeySet();
    private AuthConfig config;
    private AIMEngine engine;

    private AccountManager(Context app) {
        this.app = app;
    }

    /** One account per running app; a new start of the app starts without one. */
    public static synchronized AccountManager getInstance() {
        if (sInstance == null || sInstance.app != AppContextProvider.context) {
            sInstance = new AccountManager(AppContextProvider.context);
        }
        return sInstance;
    }

    /** Sets the SDK up; until then no login can happen. */
    public static void initialize(AuthConfig config) {
        AccountManager manager = getInstance();
        manager.config = config;
        manager.engine = new AIMEngine(config.mediaHost);
        manager.engine.AddListener(manager);
    }

    public boolean isLoggedIn() {
        return engine != null && engine.GetStatus() == AIMEngine.STATUS_ONLINE;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public String getUid() {
        return engine == null ? "" : engine.GetUid();
    }

    /** Logs the user in with a token from the token route. */
    public void login(String uid, TaskCallback callback) {
        if (engine == null) {
            callback.onFailure(new ApiError(-4, "IM is not initialized, you are not login."));
            return;
        }
        engine.Login(uid, new TokenFetchCallback(config), new AIMEngine.LoginListener() {
            @Override
            public void OnSuccess() {
                foregroundMonitor.mediaService = engine.GetMediaService();
                callback.onSuccess();
            }

            @Override
            public void OnFailure(AIMError error) {
                callback.onFailure(new ApiError(-5, "login fail: " + error.reason));
            }
        });
    }

    /** Logs the user out. */
    public void connect(TaskCallback callback) {
        foregroundMonitor.mediaService = null;
        if (engine == null) {
            callback.onSuccess();
            return;
        }
        engine.Logout(new AIMEngine.LoginListener() {
            @Override
            public void OnSuccess() {
                callback.onSuccess();
            }

            @Override
            public void OnFailure(AIMError error) {
                callback.onFailure(new ApiError(-5, error.reason));
            }
        });
    }

    public LoginState getLoginState() {
        return new LoginState(engine == null ? AIMEngine.STATUS_OFFLINE : engine.GetStatus());
    }

    public ForegroundMonitor getForegroundMonitor() {
        return foregroundMonitor;
    }

    public void registerListener(GroupEvents listener) {
        if (!groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void unregisterListener(GroupEvents listener) {
        groupListeners.remove(listener);
    }

    public void registerObserver(MessageEvents observer) {
        if (!memberObservers.contains(observer)) {
            memberObservers.add(observer);
        }
    }

    public void unregisterObserver(MessageEvents observer) {
        memberObservers.remove(observer);
    }

    /** The key's listeners in GroupListenerRegistry get login status changes from now on. */
    public void subscribeGroup(String key) {
        subscribedGroups.add(key);
    }

    public void unsubscribeGroup(String key) {
        subscribedGroups.remove(key);
    }

    /** The user's conversations, the latest changed first. */
    public List<ApiClient> getConversations() {
        List<ApiClient> clients = new ArrayList<>();
        if (isLoggedIn()) {
            for (AIMConversation conv : engine.ListConversations()) {
                clients.add(new ApiClient(engine, conv, null));
            }
        }
        return clients;
    }

    /** Runs the operation on the client of the user's conversation with this id, or on the
     * user's own client for "" or the user's id; not logged in, the operation gets -4. */
    public void execute(String key, ImOperation operation) {
        if (!isLoggedIn()) {
            operation.onError(notLogin(key));
            return;
        }
        AIMConversation conv = engine.GetConversation(key);
        if (conv == null && !TextUtils.isEmpty(key) && !key.equals(engine.GetUid())) {
            operation.onError(new ApiError(-2, "no conversation " + key));
            return;
        }
        operation.execute(new ApiClient(engine, conv, null));
    }

    public void runOperation(String key, ImOperation operation) {
        execute(key, operation);
    }

    public void requestSession(String key, ImOperation operation) {
        execute(key, operation);
    }

    /** Disbands the group. */
    public void runVoidOperation(String cid, ImVoidHandler handler) {
        if (!isLoggedIn()) {
            handler.onError(notLogin(cid));
            return;
        }
        engine.Dismiss(cid, new GroupUpdateProxy(new BundleResultCallback() {
            @Override
            public void onSuccess(ApiClient client) {
                handler.onSuccess();
            }

            @Override
            public void onError(ApiError error) {
                handler.onError(error);
            }
        }));
    }

    /** The page of conversations that follows the one with id cursor ("" for the first page). */
    public void getMemberList(String cursor, int limit, ImMemberListHandler handler) {
        if (!isLoggedIn()) {
            handler.onFailure(notLogin(cursor));
            return;
        }
        List<ApiClient> all = getConversations();
        int start = 0;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getConversationId().equals(cursor)) {
                start = i + 1;
            }
        }
        int end = Math.min(all.size(), start + Math.max(limit, 0));
        handler.onSuccess(new ArrayList<>(all.subList(start, end)), end < all.size());
    }

    /** Sends a biz message of the type to the conversation; its biz listeners receive it. */
    public void sendBizMessage(String target, String bizType, HashMap<String, String> extension,
            ImOperation operation) {
        if (!isLoggedIn()) {
            operation.onError(notLogin(target));
            return;
        }
        JSONObject content = new JSONObject(Collections.singletonMap("bizType", bizType));
        AIMMessage message = engine.Send(target, AIMMessage.TYPE_BIZ, content, extension);
        if (message == null) {
            operation.onError(new ApiError(-2, "no conversation " + target));
            return;
        }
        operation.execute(new ApiClient(engine, engine.GetConversation(target), message));
    }

    public void createGroup(List<String> uids, String title, String icon, String bizType, String creatorNick,
            HashMap<String, String> extension, BundleResultCallback callback) {
        if (!isLoggedIn()) {
            callback.onError(notLogin(title));
            return;
        }
        AIMConversation conv = engine.CreateGroup(uids, creatorNick, title, icon, bizType, extension);
        callback.onSuccess(new ApiClient(engine, conv, null));
    }

    private static ApiError notLogin(String what) {
        return new ApiError(-4, String.format("%s, you are not login.", what));
    }

    @Override
    public void OnMessages(String event, List<AIMMessage> messages) {
        List<ConversationInfo> infos = new ArrayList<>();
        for (AIMMessage message : messages) {
            infos.add(new ConversationInfo(message, engine.GetUid()));
            if ("added".equals(event) && message.contentType == AIMMessage.TYPE_BIZ) {
                GroupListenerRegistry.getInstance().notify(message.content.optString("bizType"), "onBizMessage",
                        new ConversationInfo(message, engine.GetUid()).toJson().toString());
            }
        }
        MessageManager.getInstance().notify(event, infos);
    }

    @Override
    public void OnGroups(String event, List<AIMConversation> groups) {
        List<ApiClient> clients = new ArrayList<>();
        List<String> cids = new ArrayList<>();
        for (AIMConversation conv : groups) {
            clients.add(new ApiClient(engine, conv, null));
            cids.add(conv.cid);
        }
        for (GroupEvents listener : groupListeners) {
            if ("title".equals(event)) {
                listener.onGroupTitleChanged(clients);
            } else if ("icon".equals(event)) {
                listener.onGroupIconChanged(clients);
            } else if ("count".equals(event)) {
                listener.onGroupMemberCountChanged(clients);
            } else if ("disband".equals(event)) {
                listener.onGroupDisbanded(cids);
            } else {
                listener.onGroupKicked(cids);
            }
        }
    }

    @Override
    public void OnMembers(String event, List<AIMGroupMember> members) {
        List<MemberInfo> infos = new ArrayList<>();
        for (AIMGroupMember member : members) {
            infos.add(new MemberInfo(member));
        }
        for (MessageEvents observer : memberObservers) {
            if ("added".equals(event)) {
                observer.onAddedGroupMembers(infos);
            } else {
                observer.onRemovedGroupMembers(infos);
            }
        }
    }

    @Override
    public void OnStatus(int status) {
        JSONArray state = new JSONArray();
        state.put(status);
        state.put(SystemUtils.getSecondaryId());
        for (String key : subscribedGroups) {
            GroupListenerRegistry.getInstance().notify(key, "onLoginStatusChanged", state.toString());
        }
    }

    /** Whether the app is in front, and the media service of the logged-in user (null when
     * logged out). */
    public static class ForegroundMonitor {
        public AIMMediaService mediaService;
        public boolean foreground = true;

        public void onBackground() {
            foreground = false;
        }

        public void onForeground() {
            foreground = true;
        }
    }
}
