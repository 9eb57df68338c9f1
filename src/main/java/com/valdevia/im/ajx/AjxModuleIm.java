package com.valdevia.im.ajx;

import android.os.Bundle;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.exception.JsException;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMembers;

import unnamed.ImProcessManager;
import unnamed.Log2;
import unnamed.AppSettings;
import unnamed.PushService;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator;

/**
 * Bridges the IM push service to AJX JavaScript. Request methods answer once through their
 * callback, as (null, value) on success or a JsException on failure. Parameter errors found here
 * use code -2, and event listeners receive (eventName, data).
 */
@AjxModule(AjxModuleIm.MODULE_NAME)
@KeepName
@KeepPublicClassMembers
public class AjxModuleIm extends AbstractModule {

    /**
     * The name JS uses to reach this module, through the annotation above.
     */
    public static final String MODULE_NAME = "im";
    private static final String TAG = "AjxModuleIm";

    /**
     * True when the current biz callback came from setServiceEventListener, false when it came
     * from registerBiz.
     */
    private boolean isRegisterServiceBiz;
    private JsFunctionCallback mBizServiceCallback;
    /**
     * Holds the type given to registerBiz, or the fixed name "setServiceEventListener".
     * onModuleDestroy detaches under this type.
     */
    private String mBizType;

    private final List<JsFunctionCallback> mGroupListenerList = new ArrayList<>();
    /**
     * Keyed by conversation id. The key set is what onProcessKill re-registers and what
     * onModuleDestroy removes from the service.
     */
    private final HashMap<String, JsFunctionCallback> mConversationCallbackMap = new HashMap<String, JsFunctionCallback>();

    private final ResultCallback3 mGroupConversationEventListener = new ResultCallback3() {
        @Override
        public void onResult(Bundle result) {
            String actionName = result.getString("event");
            String json = result.getString("result");
            // Every JS group listener gets the event name and the raw JSON string. Unlike request
            // callbacks, no null error slot comes first.
            for (JsFunctionCallback callback : mGroupListenerList) {
                callback.callback(actionName, json);
            }
            Log2.i(TAG, "actionName:" + actionName + ",data:" + json);
        }
    };

    private final ResultCallback3 mMessageListener = new ResultCallback3() {
        @Override
        public void onResult(Bundle result) {
            String cid = result.getString("cid");
            // Events for conversations without a JS callback are dropped. At most one callback is
            // kept per cid, and a later setConversationEventListener replaces it.
            JsFunctionCallback callback = mConversationCallbackMap.get(cid);
            if (callback == null) {
                return;
            }
            String event = result.getString("event");
            String data = result.getString("result");
            callback.callback(event, data);
            if (Log2.DEBUG) {
                Log2.d(TAG, event + ": " + data);
            }
        }
    };

    private final ResultCallback3 mBizEventListener = new ResultCallback3() {
        @Override
        public void onResult(Bundle result) {
            // A null callback means nothing is listening, after unregisterBiz or a null
            // registration, so events are discarded.
            if (mBizServiceCallback == null) {
                return;
            }
            // Bundle.getInt yields 0 when the key is absent, so a result without a "code" entry
            // counts as success here. The same holds for every "code" check in this class.
            int code = result.getInt("code");
            // Only code 0 results reach JS; other codes are dropped without notice. "type" becomes
            // the first argument.
            if (code == 0) {
                String action = result.getString("type");
                String data = result.getString("result");
                mBizServiceCallback.callback(action, data);
            }
        }
    };

    /**
     * Looked up once when the module is created, and shared by every call.
     */
    private final PushService mIMService = ServiceLocator.get(PushService.class);
    private final ImProcessManager.Callback mIProcessKillListener;

    public AjxModuleIm(IAjxContext context) {
        super(context);
        // The listener is kept in a field so onModuleDestroy can remove the same instance. The
        // manager would otherwise keep calling back into a destroyed module.
        mIProcessKillListener = () -> onProcessKill();
        ImProcessManager.getInstance().addListener(mIProcessKillListener);
    }

    /**
     * A null callback is ignored. JS receives a JsException with the given code and error text;
     * the text is null when the result had no "error" entry.
     */
    private void failCallback(JsFunctionCallback callback, int code, String error) {
        if (callback == null) {
            return;
        }
        callback.callback(new JsException(code, error));
    }

    /**
     * Re-registers with the service after an IM process kill, using the callbacks this module
     * still holds: every conversation with a JS callback, then the biz or service callback if one
     * is set. The group listener is not touched here.
     */
    private void onProcessKill() {
        for (String conversationId : mConversationCallbackMap.keySet()) {
            mIMService.registerConversationListener(conversationId, mMessageListener, "" + mMessageListener);
        }
        if (mBizServiceCallback == null) {
            return;
        }

        // isRegisterServiceBiz tells which path attached the current callback. The replay goes
        // through setServiceEventListener, or through registerBiz with the stored type, and the
        // stored callback is passed straight back in.
        if (isRegisterServiceBiz) {
            setServiceEventListener(mBizServiceCallback);
        } else {
            registerBiz(mBizType, mBizServiceCallback);
        }
    }

    private void successCallback(JsFunctionCallback callback) {
        if (callback == null) {
            return;
        }
        // The explicit array hands JS exactly one argument, a null in the error slot. A bare null
        // would be taken as the argument array itself rather than as one null argument.
        callback.callback(new Object[]{null});
    }

    @AjxMethod("addGroupConversationEventListener")
    public void addGroupConversationEventListener(JsFunctionCallback callback) {
        // The service listener is attached only when the first JS listener arrives. Later ones
        // just join the list and share that single registration. The tag is the listener's string
        // form, so removal must build it from the same object.
        if (mGroupListenerList.isEmpty()) {
            String tag = "" + mGroupConversationEventListener;
            mIMService.addGroupListener(mGroupConversationEventListener, tag);
        }
        // A callback already in the list is not added twice, so it receives each event once.
        if (!mGroupListenerList.contains(callback)) {
            mGroupListenerList.add(callback);
        }
    }

    @AjxMethod("addMembers")
    public void addMembers(String convId, String operatorNick, String memberIds, final JsFunctionCallback callback) {
        // A null callback aborts with only a log, since there is nowhere to report to. An empty
        // convId or memberIds fails with -2 and never reaches the service. operatorNick is passed
        // on as given.
        if (callback == null) {
            Log2.e(TAG, "addMembers() callback is null.");
            return;
        }
        if (TextUtils.isEmpty(convId) || TextUtils.isEmpty(memberIds)) {
            callback.callback(new JsException(-2, "param is null."));
            Log2.e(TAG, "addMembers() param is null,convID:" + convId + ",memberIds:" + memberIds + ",operatorNick:" + operatorNick);
            return;
        }
        mIMService.addMembers(convId, operatorNick, memberIds, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    Log2.i(TAG, "addMembers onSuccess()");
                } else {
                    String error = result.getString("error");
                    Log2.e(TAG, "addMembers fail: " + error);
                    failCallback(callback, code, error);
                }
            }
        });
    }

    @AjxMethod("clearConversationUnreadMessageCount")
    public void clearConversationUnreadMessageCount(final String cid, final JsFunctionCallback callback) {
        Log2.i(TAG, "clearConversationUnreadMessageCount: " + cid);
        mIMService.clearUnreadCount(cid, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    return;
                }
                String error = result.getString("error");
                Log2.e(TAG, "clearConversationUnreadMessageCount getConversation fail: " + error);
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("createGroupConversation")
    public void createGroupConversation(String param, final JsFunctionCallback callback) {
        Log2.i(TAG, "createGroupConversation(),param:" + param);

        // A null callback aborts with only a log; an empty param fails with -2.
        if (callback == null) {
            Log2.e(TAG, "createGroupConversation() callback is null.");
            return;
        }

        if (TextUtils.isEmpty(param)) {
            callback.callback(new JsException(-2, "param is null."));
            Log2.e(TAG, "createGroupConversation() param is null.");
            return;
        }

        mIMService.createGroupConversation(param, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    String group = result.getString("result");
                    callback.callback(null, group);
                    Log2.i(TAG, "onSuccess()");
                } else {
                    String error = result.getString("error");
                    Log2.e(TAG, "createGroupConversation error:" + error);
                    failCallback(callback, code, error);
                }
            }
        });
    }

    @AjxMethod("createSingleConversation")
    public void createSingleConversation(String me, String peer, final JsFunctionCallback callback) {
        Log2.i(TAG, "createSingleConversation: " + me + "/" + peer);
        // Only peer is required; me is passed on as given, even if empty. A null callback is
        // allowed throughout.
        if (TextUtils.isEmpty(peer)) {
            if (callback != null) {
                callback.callback(new JsException(-2, "param is null."));
            }
            return;
        }

        mIMService.createSingleConversation(me, peer, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    String convId = result.getString("result");
                    if (callback != null) {
                        callback.callback(null, convId);
                    }
                } else {
                    String error = result.getString("error");
                    // Only a -2 from the service is logged. Every failure is still reported to JS
                    // with the service's code.
                    if (code == -2) {
                        Log2.e(TAG, error);
                    }
                    failCallback(callback, code, error);
                }
            }
        });
    }

    @AjxMethod("deleteMessage")
    public void deleteMessage(final String cid, final String mid, final JsFunctionCallback callback) {
        Log2.i(TAG, "deleteMessage: " + cid + "/" + mid);
        // mid must be non-empty; cid is not checked here.
        if (TextUtils.isEmpty(mid)) {
            if (callback != null) {
                callback.callback(new JsException(-2, "message is null."));
            }
            return;
        }

        mIMService.deleteMessage(cid, mid, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    return;
                }
                String error = result.getString("error");
                Log2.e(TAG, "deleteMessage getConversation fail: " + cid + "/" + mid + "/" + error);
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("deleteMessageList")
    public void deleteMessageList(final String cid, String messages, final JsFunctionCallback callback) {
        Log2.i(TAG, "deleteMessageList: " + cid + "/" + messages);
        mIMService.deleteMessageList(cid, messages, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    return;
                }
                String error = result.getString("error");
                Log2.e(TAG, "deleteMessageList getConversation fail: " + cid + "/" + messages + "/" + error);
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("disbandGroup")
    public void disbandGroup(String convId, final JsFunctionCallback callback) {
        // A null callback aborts with only a log; an empty convId fails with -2 before the service
        // is called.
        if (callback == null) {
            Log2.e(TAG, "disbandGroup() callback is null.");
            return;
        }
        if (TextUtils.isEmpty(convId)) {
            callback.callback(new JsException(-2, "param is null."));
            Log2.e(TAG, "disbandGroup() param is null.");
            return;
        }
        mIMService.disbandGroup(convId, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    Log2.i(TAG, "disbandGroup()-onSuccess().");
                } else {
                    String error = result.getString("error");
                    Log2.e(TAG, "disbandGroup fail: " + error);
                    failCallback(callback, code, error);
                }
            }
        });
    }

    @AjxMethod("downloadAudio")
    public void downloadAudio(String url, final JsFunctionCallback resultCallback, final JsFunctionCallback progressCallback) {
        // Without a URL or a result callback the call is dropped and nothing is reported to JS.
        // The progress callback is optional.
        if (TextUtils.isEmpty(url) || resultCallback == null) {
            Log2.e(TAG, "downloadAudio param is error url:" + url + ",resultCallback:" + resultCallback + ",progressCallback:" + progressCallback);
            return;
        }
        Log2.i(TAG, "downloadAudio-url:" + url);
        mIMService.downloadAudio(url, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                // Progress and completion arrive through the same callback: code 0 carries the
                // finished file path, 1 a progress update, and anything else is a failure.
                int code = result.getInt("code");
                if (code == 0) {
                    String filePath = result.getString("result");
                    if (TextUtils.isEmpty(filePath)) {
                        // A success without a path is turned into a failure, so JS never gets an
                        // empty path.
                        failCallback(resultCallback, -9, "downloaded file path is empty!");
                    } else {
                        resultCallback.callback(null, filePath);
                    }
                } else if (code == 1) {
                    // Progress updates with no progress callback are only logged.
                    if (progressCallback == null) {
                        Log2.e(TAG, "downloadAudio-onProgress.");
                        return;
                    }
                    String filePath = result.getString("result");
                    progressCallback.callback(null, filePath);
                } else {
                    // The service's own code is not passed on; JS always sees -9 for a failed
                    // download.
                    String error = result.getString("error");
                    failCallback(resultCallback, -9, error);
                    Log2.e(TAG, "downloadAudio-onFailure:" + error);
                }
            }
        });
    }

    @AjxMethod("getAudioFilePath")
    public void getAudioFilePath(String url, final JsFunctionCallback callback) {
        if (TextUtils.isEmpty(url)) {
            Log2.e(TAG, "getAudioFilePath() error url is empty!");
            if (callback != null) {
                callback.callback("getAudioFilePath() error url is empty!", null);
            }
            return;
        }

        mIMService.getAudioFilePath(url, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                String filePath = result.getString("result");
                if (callback != null) {
                    callback.callback(null, filePath);
                }
            }
        });
    }

    @AjxMethod("getCachedConversationList")
    public void getCachedConversationList(final JsFunctionCallback callback) {
        Log2.i(TAG, "getCachedConversationList.");
        mIMService.getCachedConversationList(new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                if (callback != null) {
                    // Unlike the other request callbacks, the JSON string is the first argument,
                    // with no leading error slot.
                    callback.callback(result.getString("result"));
                }
            }
        });
    }

    @AjxMethod("getConversationById")
    public void getConversationById(String cid, final JsFunctionCallback callback) {
        Log2.i(TAG, "getConversationById: " + cid);
        mIMService.getConversationById(cid, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                if (callback == null) {
                    return;
                }
                int code = result.getInt("code");
                if (code == 0) {
                    String conv = result.getString("result");
                    callback.callback(null, conv);
                    return;
                }
                String error = result.getString("error");
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("getConversationUnreadMessageCount")
    public void getConversationUnreadMessageCount(final String cid, final JsFunctionCallback callback) {
        Log2.i(TAG, "getConversationUnreadMessageCount: " + cid);
        mIMService.getUnreadCount(cid, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    int count = result.getInt("result");
                    if (callback != null) {
                        callback.callback(null, count);
                    }
                    return;
                }
                String error = result.getString("error");
                Log2.e(TAG, "getConversationUnreadMessageCount getConversation fail: " + error);
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("hideConversation")
    public void hideConversation(String cid, final JsFunctionCallback callback) {
        Log2.i(TAG, "hideConversation: " + cid);
        mIMService.hideConversation(cid, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                if (callback == null) {
                    return;
                }
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    return;
                }
                String error = result.getString("error");
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("isLogin")
    public void isLogin(final JsFunctionCallback callback) {
        mIMService.isLogin(new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                // No code is read; a result without a "result" entry reads as false.
                boolean flag =  result.getBoolean("result");
                Log2.i(TAG, "isLogin: " + flag);
                if (callback != null) {
                    callback.callback(null, flag);
                }
            }
        });
    }

    @AjxMethod("loadAllMembers")
    public void loadAllMembers(String convId, final JsFunctionCallback callback) {
        // A null callback aborts with only a log; an empty convId fails with -2 before the service
        // is called.
        if (callback == null) {
            Log2.e(TAG, "loadAllMembers() callback is null.");
            return;
        }
        if (TextUtils.isEmpty(convId)) {
            callback.callback(new JsException(-2, "param is null."));
            Log2.e(TAG, "loadAllMembers() param is null,convID:" + convId);
            return;
        }
        mIMService.loadAllMembers(convId, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    String members = result.getString("result");
                    callback.callback(null, members);
                    Log2.i(TAG, "loadAllMembers onSuccess()");
                } else {
                    String error = result.getString("error");
                    Log2.e(TAG, "loadAllMembers fail: " + error);
                    failCallback(callback, code, error);
                }
            }
        });
    }

    @AjxMethod("loadConversationList")
    public void loadConversationList(String cursor, int limit, final JsFunctionCallback callback) {
        Log2.i(TAG, "loadConversationList: " + cursor + "/" + limit);
        mIMService.loadConversationList(cursor, limit, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    String json = result.getString("result");
                    boolean hasMore = result.getBoolean("hasMore");
                    // JS receives hasMore as 1 or 0 here, whereas loadMessageList passes a
                    // boolean.
                    int hasMoreInt = hasMore ? 1 : 0;
                    if (callback != null) {
                        callback.callback(null, json, hasMoreInt);
                    }
                    if (Log2.DEBUG) {
                        Log2.d(TAG, "loadConversationList: " + json);
                    }
                    return;
                }
                failCallback(callback, code, result.getString("error"));
            }
        });
    }

    @AjxMethod("loadLocalMembers")
    public void loadLocalMembers(String convId, String offset, String limit, final JsFunctionCallback callback) {
        // A null callback aborts with only a log.
        if (callback == null) {
            Log2.e(TAG, "removeMembers() callback is null.");
            return;
        }
        // offset and limit arrive as decimal digit strings and are passed on unchanged. The
        // emptiness checks are needed because isDigitsOnly accepts "". For example, "20" passes,
        // while "-1", "1.5" or " 20" are rejected with -2.
        if (TextUtils.isEmpty(convId) || TextUtils.isEmpty(offset) || TextUtils.isEmpty(limit) || !TextUtils.isDigitsOnly(offset) || !TextUtils.isDigitsOnly(limit)) {
            callback.callback(new JsException(-2, "param is null."));
            Log2.e(TAG, "loadLocalMembers() param is null,convID:" + convId + ",offset:" + offset + ",count:" + limit);
            return;
        }
        mIMService.loadLocalMembers(convId, offset, limit, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    String members = result.getString("result");
                    callback.callback(null, members);
                    Log2.i(TAG, "loadLocalMembers onSuccess()");
                } else {
                    String error = result.getString("error");
                    Log2.e(TAG, "loadLocalMembers fail: " + error);
                    failCallback(callback, code, error);
                }
            }
        });
    }

    @AjxMethod("loadMessageList")
    public void loadMessageList(final String cid, long timestamp, int sinceId, final JsFunctionCallback callback) {
        Log2.i(TAG, "loadMessageList: " + cid + "/" + timestamp + "/" + sinceId);
        mIMService.loadMessageList(cid, timestamp, sinceId, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    String json = result.getString("result");
                    boolean hasMore = result.getBoolean("hasMore");
                    if (callback != null) {
                        callback.callback(null, json, hasMore);
                    }
                    return;
                }
                String error = result.getString("error");
                failCallback(callback, code, error);
                Log2.e(TAG, "loadMessageList getConversation fail: " + error);
            }
        });
    }

    @AjxMethod("login")
    public void login(String userId, final JsFunctionCallback callback) {
        Log2.i(TAG, "login.");
        // The uid is stored before the service answers, so it stays set even if login fails.
        AppSettings appSettings = ServiceLocator.get(AppSettings.class);
        appSettings.put("uid", userId);
        mIMService.login(userId, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                String error = result.getString("error");
                if (code == 0) {
                    successCallback(callback);
                } else {
                    failCallback(callback, code, error);
                }
                Log2.i(TAG, "login callback: " + code + " " + error);
            }
        });
    }

    @AjxMethod("loginStatus")
    public void loginStatus(final JsFunctionCallback callback) {
        mIMService.loginStatus(new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                // The status is passed as an int; an absent entry reads as 0.
                int status = result.getInt("result");
                if (callback != null) {
                    callback.callback(null, status);
                }
            }
        });
    }

    @AjxMethod("logout")
    public void logout(final JsFunctionCallback callback) {
        Log2.i(TAG, "logout.");
        AppSettings appSettings = ServiceLocator.get(AppSettings.class);
        // The stored uid is cleared to an empty string before the service call, whatever the
        // logout result.
        appSettings.put("uid", "");

        mIMService.logout(new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                } else {
                    failCallback(callback, code, result.getString("error"));
                }
            }
        });
    }

    @Override
    public void onModuleDestroy() {
        // Detaches only when both a callback and a type were recorded. Both are then cleared, so a
        // later process kill has nothing to replay.
        if (mBizServiceCallback != null && !TextUtils.isEmpty(mBizType)) {
            mIMService.detachBizListener(mBizType, "" + mBizEventListener);
        }
        mBizServiceCallback = null;
        mBizType = null;

        // Each conversation listener is removed from the service by its id before the map is
        // emptied.
        if (!mConversationCallbackMap.isEmpty()) {
            for (String conversationId : mConversationCallbackMap.keySet()) {
                mIMService.removeConversationListener(conversationId, "" + mMessageListener);
            }
            mConversationCallbackMap.clear();
        }

        // Removed before super.onModuleDestroy so a later process kill does not re-register
        // listeners for this module.
        ImProcessManager.getInstance().removeListener(mIProcessKillListener);
        // Also clears the JS group listeners and detaches the shared group listener from the
        // service.
        removeGroupConversationEventListener();
        super.onModuleDestroy();
        Log2.i(TAG, "onDestroy: " + this);
    }

    @AjxMethod("quitGroup")
    public void quitGroup(String convId, String operatorNick, final JsFunctionCallback callback) {
        // A null callback aborts with only a log. Only convId is required, and operatorNick is
        // passed on as given.
        if (callback == null) {
            Log2.e(TAG, "quitGroup() callback is null.");
            return;
        }
        if (TextUtils.isEmpty(convId)) {
            callback.callback(new JsException(-2, "param is null."));
            Log2.e(TAG, "quitGroup() param is null.");
            return;
        }
        mIMService.quitGroup(convId, operatorNick, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    Log2.i(TAG, "quitGroup onSuccess()");
                } else {
                    String error = result.getString("error");
                    Log2.e(TAG, "quitGroup fail: " + error);
                    failCallback(callback, code, error);
                }
            }
        });
    }

    @AjxMethod("readMessage")
    public void readMessage(String cid, String mid, final JsFunctionCallback callback) {
        Log2.i(TAG, "readMessage: " + cid + "/" + mid);
        // mid must be non-empty; cid is not checked here.
        if (TextUtils.isEmpty(mid)) {
            if (callback != null) {
                callback.callback(new JsException(-2, "message is null."));
            }
            return;
        }
        mIMService.readMessage(cid, mid, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    return;
                }
                String error = result.getString("error");
                failCallback(callback, code, error);
                Log2.e(TAG, "readMessage getConversation fail: " + error);
            }
        });
    }

    @AjxMethod("readMessageList")
    public void readMessageList(final String cid, String messageListJson, final JsFunctionCallback callback) {
        Log2.i(TAG, "readMessageList: " + cid + "/" + messageListJson);
        mIMService.readMessageList(cid, messageListJson, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    return;
                }
                String error = result.getString("error");
                failCallback(callback, code, error);
                Log2.e(TAG, "readMessageList getConversation fail: " + error);
            }
        });
    }

    @AjxMethod("recallMessage")
    public void recallMessage(String cid, String message, final JsFunctionCallback callback) {
        Log2.i(TAG, "recallMessage: " + cid + "/" + message);
        mIMService.recallMessage(cid, message, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    return;
                }
                String error = result.getString("error");
                Log2.e(TAG, "recallMessage getConversation fail: " + cid + "/" + message + "/" + error);
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("registerBiz")
    public void registerBiz(String bizType, JsFunctionCallback callback) {
        Log2.i(TAG, "registerBiz, bizType: " + bizType + ", callback: " + callback);
        // An empty type is ignored, and the current registration stays in place.
        if (TextUtils.isEmpty(bizType)) {
            return;
        }
        // When a callback is already stored, the service listener is unregistered before the new
        // one replaces it.
        if (mBizServiceCallback != null) {
            mIMService.unregisterBizListener(mBizType, "" + mBizEventListener);
        }
        mBizServiceCallback = callback;
        mBizType = bizType;
        // A null callback clears the stored one without attaching anything, while mBizType still
        // takes the new type.
        if (callback != null) {
            isRegisterServiceBiz = false;
            mIMService.attachBizListener(bizType, "" + mBizEventListener, mBizEventListener);
        }
    }

    @AjxMethod("removeGroupConversationEventListener")
    public void removeGroupConversationEventListener() {
        Log2.i(TAG, "removeGroupConversationEventListener()");
        // Clears every JS group listener at once; a single one cannot be removed. The tag matches
        // the one built in addGroupConversationEventListener.
        mGroupListenerList.clear();
        mIMService.clearGroupListener("" + mGroupConversationEventListener);
    }

    @AjxMethod("removeMembers")
    public void removeMembers(String convId, String operatorNick, String memberIds, final JsFunctionCallback callback) {
        // This uses the same checks as addMembers: the callback is required, and convId and
        // memberIds must be non-empty.
        if (callback == null) {
            Log2.e(TAG, "removeMembers() callback is null.");
            return;
        }
        if (TextUtils.isEmpty(convId) || TextUtils.isEmpty(memberIds)) {
            callback.callback(new JsException(-2, "param is null."));
            Log2.e(TAG, "removeMembers() param is null,convID:" + convId + ",memberIds:" + memberIds + ",operatorNick:" + operatorNick);
            return;
        }
        mIMService.removeMembers(convId, operatorNick, memberIds, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    Log2.i(TAG, "removeMembers onSuccess()");
                } else {
                    String error = result.getString("error");
                    Log2.e(TAG, "removeMembers fail: " + error);
                    failCallback(callback, code, error);
                }
            }
        });
    }

    @AjxMethod("resendMessage")
    public void resendMessage(final String cid, String mid, final JsFunctionCallback callback) {
        Log2.i(TAG, "resendMessage: " + cid + "/" + mid);
        mIMService.resendMessage(cid, mid, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    String message = result.getString("result");
                    if (callback != null) {
                        callback.callback(null, message);
                    }
                    return;
                }
                String error = result.getString("error");
                Log2.e(TAG, "resendMessage getConversation fail: " + cid + "/" + mid + "/" + error);
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("saveConversationDraft")
    public void saveConversationDraft(final String cid, String draft, final JsFunctionCallback callback) {
        Log2.i(TAG, "saveConversationDraft: " + cid);
        mIMService.saveDraft(cid, draft, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    return;
                }
                String error = result.getString("error");
                Log2.e(TAG, "saveConversationDraft getConversation fail: " + error);
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("sendAudio")
    public void sendAudio(final String cid, String mid, final JsFunctionCallback callback) {
        Log2.i(TAG, "sendAudio: " + cid + "/" + mid);
        mIMService.sendAudio(cid, mid, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    String conv = result.getString("result");
                    if (callback != null) {
                        callback.callback(null, conv);
                    }
                    return;
                }
                String error = result.getString("error");
                Log2.e(TAG, "sendAudio getConversation fail: " + cid + "/" + mid + "/" + error);
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("sendData")
    public void sendData(final String cid, String mid, final JsFunctionCallback callback) {
        Log2.i(TAG, "sendData: " + cid +"/"+ mid);
        mIMService.sendData(cid, mid, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    String conv = result.getString("result");
                    if (callback != null) {
                        callback.callback(null, conv);
                    }
                    return;
                }
                String error = result.getString("error");
                Log2.e(TAG, "sendData getConversation fail: " + cid + "/" + mid+ "/" + error);
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("sendGeo")
    public void sendGeo(final String cid, String mid, final JsFunctionCallback callback) {
        Log2.i(TAG, "sendGeo: " + cid + "/" + mid);
        mIMService.sendGeo(cid, mid, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    String conv = result.getString("result");
                    if (callback != null) {
                        callback.callback(null, conv);
                    }
                    return;
                }
                String error = result.getString("error");
                Log2.e(TAG, "sendGeo getConversation fail: " + cid + "/" + mid + "/" + error);
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("sendImage")
    public void sendImage(final String cid, String mid, final JsFunctionCallback callback) {
        Log2.i(TAG, "sendImage: " + cid + "/" + mid);
        mIMService.sendImage(cid, mid, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    String conv = result.getString("result");
                    if (callback != null) {
                        callback.callback(null, conv);
                    }
                    return;
                }
                String error = result.getString("error");
                Log2.e(TAG, "sendImage getConversation fail: " + cid + "/" + mid + "/" + error);
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("sendText")
    public void sendText(final String cid, String mid, final JsFunctionCallback callback) {
        Log2.i(TAG, "sendText: " + cid + "/" + mid);
        mIMService.sendText(cid, mid, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    String conv = result.getString("result");
                    if (callback != null) {
                        callback.callback(null, conv);
                    }
                    return;
                }
                String error = result.getString("error");
                Log2.e(TAG, "sendText getConversation fail: " + cid + "/" + mid + "/" + error);
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("setConversationActive")
    public void setConversationActive(final String cid, int active, final JsFunctionCallback callback) {
        Log2.i(TAG, "setActiveConversation: " + (TextUtils.isEmpty(cid) ? "" : cid));
        mIMService.setActive(cid, active, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    return;
                }
                String error = result.getString("error");
                Log2.e(TAG, "setConversationActive getConversation fail: " + error);
                failCallback(callback, code, error);
            }
        });
    }

    @AjxMethod("setConversationEventListener")
    public void setConversationEventListener(String cid, JsFunctionCallback callback) {
        Log2.i(TAG, "setConversationEventListener: " + cid + "/" + callback);
        // A non-null callback replaces any earlier one for this cid and registers with the
        // service. Null removes the entry and clears the service listener for that conversation.
        if (callback != null) {
            mConversationCallbackMap.put(cid, callback);
            mIMService.registerConversationListener(cid, mMessageListener, "" + mMessageListener);
        } else {
            mConversationCallbackMap.remove(cid);
            mIMService.clearConversationListener(cid);
        }
    }

    @AjxMethod("setServiceEventListener")
    public void setServiceEventListener(JsFunctionCallback callback) {
        Log2.i(TAG, "setServiceEventListener" + ": " + (callback == null ? "null" : callback.toString()));
        // This follows the same replace pattern as registerBiz, under the fixed type name
        // "setServiceEventListener". Storing that name in mBizType lets onModuleDestroy detach it.
        if (mBizServiceCallback != null) {
            mIMService.detachBizListener(mBizType, "" + mBizEventListener);
        }
        mBizServiceCallback = callback;
        mBizType = "setServiceEventListener";
        if (callback != null) {
            isRegisterServiceBiz = true;
            mIMService.attachServiceListener("setServiceEventListener", "" + mBizEventListener, mBizEventListener);
        }
    }

    @AjxMethod("unregisterBiz")
    public void unregisterBiz(String bizType) {
        Log2.i(TAG, "unregisterBiz, bizType: " + bizType);
        if (TextUtils.isEmpty(bizType)) {
            return;
        }
        if (mBizServiceCallback != null) {
            mIMService.unregisterBizListener(bizType, "" + mBizEventListener);
        }
        // Clearing the callback makes mBizEventListener drop further events and onProcessKill skip
        // the replay.
        mBizServiceCallback = null;
    }

    @AjxMethod("updateGroupIcon")
    public void updateGroupIcon(String convId, String icon, String operatorNick, final JsFunctionCallback callback) {
        // The callback is required, and convId and icon must be non-empty. operatorNick is passed
        // on as given.
        if (callback == null) {
            Log2.e(TAG, "updateGroupIcon() callback is null.");
            return;
        }
        if (TextUtils.isEmpty(convId) || TextUtils.isEmpty(icon)) {
            callback.callback(new JsException(-2, "param is null."));
            Log2.e(TAG, "updateGroupIcon() param is null,convID:" + convId + ",icon:" + icon);
            return;
        }
        // icon is a local file path and must exist before the service is called. A
        // SecurityException from the existence check is reported like a missing file, with -2.
        try {
            File imageFile = new File(icon);
            if (!imageFile.exists()) {
                callback.callback(new JsException(-2, "icon file is not exist."));
                Log2.e(TAG, "updateGroupIcon() icon file is not exist,conversationId:" + convId + ",icon:" + icon);
                return;
            }
        } catch (SecurityException e) {
            callback.callback(new JsException(-2, "icon file is not exist."));
            Log2.e(TAG, "updateGroupIcon() icon file is not exist,conversationId:" + convId + ",icon:" + icon);
            return;
        }
        mIMService.updateGroupIcon(convId, icon, operatorNick, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    Log2.i(TAG, "updateGroupIcon onSuccess()");
                } else {
                    String error = result.getString("error");
                    Log2.e(TAG, "updateGroupIcon fail: " + error);
                    failCallback(callback, code, error);
                }
            }
        });
    }

    @AjxMethod("updateGroupTitle")
    public void updateGroupTitle(String convId, String title, String operatorNick, final JsFunctionCallback callback) {
        // The callback is required, and convId and title must be non-empty. operatorNick is passed
        // on as given.
        if (callback == null) {
            Log2.e(TAG, "quitGroup() callback is null.");
            return;
        }
        if (TextUtils.isEmpty(convId) || TextUtils.isEmpty(title)) {
            callback.callback(new JsException(-2, "param is null."));
            Log2.e(TAG, "quitGroup() param is null,convID:" + convId + ",title:" + title);
            return;
        }
        mIMService.updateGroupTitle(convId, title, operatorNick, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    Log2.i(TAG, "updateGroupTitle onSuccess()");
                } else {
                    String error = result.getString("error");
                    Log2.e(TAG, "updateGroupTitle fail: " + error);
                    failCallback(callback, code, error);
                }
            }
        });
    }

    @AjxMethod("updateMessageLocalExtension")
    public void updateMessageLocalExtension(final String cid, String mid, String extension, final JsFunctionCallback callback) {
        Log2.i(TAG, "updateMessageLocalExtension: " + cid + "/" + mid);
        mIMService.updateMessageExtension(cid, mid, extension, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int code = result.getInt("code");
                if (code == 0) {
                    successCallback(callback);
                    return;
                }
                String error = result.getString("error");
                Log2.e(TAG, "updateMessageLocalExtension getConversation fail: " + error);
                failCallback(callback, code, error);
            }
        });
    }
}
