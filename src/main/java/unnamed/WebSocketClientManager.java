/*
 * Manages one WebSocket session: connect() builds a signed query URL and a client whose callbacks
 * set the connected, connecting, xinfoUploaded and canSend flags, and processWebSocketMsg parses
 * each incoming frame and routes it by msgType to ack handlers or to listeners. After the socket
 * opens, an XINFO upload with bizType 101 must be acknowledged with status 200 before listeners
 * get onConnected and isReady() can be true. A MessageHandler on a HandlerThread runs reconnects,
 * disconnects and the two ack timeouts in queue order, and a close with a code outside 4100–4999
 * schedules a reconnect with a doubling delay. Business messages go out one at a time: canSend
 * stays false until an ack, a timeout or a close clears it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.amap.websocket.client.MessageInfo;

import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class WebSocketClientManager {

    /**
     * Delay in milliseconds before the next scheduled reconnect; onClose doubles it up to 60000,
     * and a successful XINFO ack or a connect() that reuses the client resets it to 1000.
     */
    public long reconnectDelay = 1000L;
    /**
     * The what codes handled by MessageHandler; removeMessages with one of them cancels every
     * pending message of that kind.
     */
    private final static int MSG_RECONNECT = 0x01;
    private final static int MSG_UPLOADXINFO_TIMEOUT = 0x02;
    private final static int MSG_SENDMSG_TIMEOUT = 0x03;
    private final static int MSG_DISCONNECT = 0x04;
    private final static String TAG = "AMapWebSocketClient";
    public Context appContext = null;
    public MessageHandler messageHandler = null;
    public WorkerThread workerThread = null;
    public BaseWebSocketClient webSocketClient = null;
    /**
     * The state flags are volatile because socket callbacks, the worker thread and callers read
     * and write them without a shared lock.
     */
    public volatile boolean connected = false;
    public volatile boolean connecting = false;
    public volatile boolean xinfoUploaded = false;
    /**
     * False only while one business message awaits its ack; isReady checks it, so
     * sendMessageWithAck refuses to send in the meantime.
     */
    public volatile boolean canSend = true;
    /**
     * Cleared by handleDisconnectMsg so that neither onClose nor the network receiver schedules a
     * reconnect after an explicit disconnect; connect() sets it again.
     */
    public volatile boolean autoReconnect = true;
    public List<WebSocketListener> listeners = null;
    public ClientConfig config = null;
    public String clientId = null;
    /**
     * Ack wait in milliseconds, used both for the XINFO timeout and for the per-message timeout.
     */
    public long ackTimeout;
    public SpCodeProvider spCodeProvider = null;
    public BroadcastReceiver netStatusReceiver = null;

    public WebSocketClientManager(Context context, ClientConfig config) {
        if (context == null) {
            Logger2.error("AMapWebSocketClient", "context is null!!",
                    null, null, null);
        }
        appContext = context.getApplicationContext();
        // The thread must be started before getLooper is called, because the handler below is
        // built on its looper.
        workerThread = new WorkerThread("aMapWebSocketClientAction");
        workerThread.start();
        messageHandler = new MessageHandler(workerThread.getLooper());
        if (config == null) {
            config = new ClientConfig();
        }
        this.config = config;
        spCodeProvider = config.getSpCodeProvider();
        clientId = config.getBusinessId();
        // The configured value is multiplied by 1000, so a setting of 5 gives a 5000 ms wait.
        ackTimeout = this.config.getAckTimeout() * 1000;
    }

    /**
     * Each of these helpers writes one flag and returns its new value; the socket callbacks use
     * them to reset per-connection state.
     */
    private boolean setConnected(boolean connected) {
        this.connected = connected;
        return this.connected;
    }

    private boolean clearConnecting() {
        this.connecting = false;
        return this.connecting;
    }

    private boolean clearXinfoUploaded() {
        this.xinfoUploaded = false;
        return this.xinfoUploaded;
    }

    private boolean markCanSend() {
        this.canSend = true;
        return this.canSend;
    }

    /**
     * Builds the MessageInfo handed to listeners; a missing bizType becomes -1 and a missing rpcId
     * or messageId an empty string, and the values are passed through o0o0o, o00oo, ooo00oooo00oo
     * and ooo0o0oo00oooo as named.
     */
    public static MessageInfo toMessageInfo(JSONObject json) {
        MessageInfo info = new MessageInfo();
        int bizType = json.optInt("bizType", -1);
        String rpcId = json.optString("rpcId", "");
        String messageId = json.optString("messageId", "");
        String content = json.optString("content");
        info.o0o0o(bizType);
        info.o00oo(messageId);
        info.ooo00oooo00oo(rpcId);
        info.ooo0o0oo00oooo(content);
        return info;
    }

    public void processWebSocketMsg(String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            // Frames lacking either key are dropped silently; a frame that fails to parse is
            // logged by the catch.
            if (!json.has("bizType") || !json.has("msgType")) {
                return;
            }
            int bizType = json.optInt("bizType", -1);
            int msgType = json.optInt("msgType", -1);
            int statusCode = json.optInt("statusCode", -1);
            // msgType 4 is an ack from the socket server, 5 an ack from the business server and 3
            // a push from the business server; any other value is ignored. A frame carries one
            // msgType, so at most one branch runs.
            if (msgType == 4) {
                Logger2.debug(TAG, "websocket 收到websocket server上行消息回执。");
                processServerAckMsg(json);
            }

            if (msgType == 5) {
                Logger2.debug(TAG, "websocket 收到business server对上行消息回执。");
                processBusinessServerAckMsg(json);
            }

            if (msgType == 3) {
                Logger2.debug(TAG, "websocket 收到business server下发消息。");
                processReceiveServerMsg(json);
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "processWebSocketMsg", e,
                    "AMapWebSocketClient", "processWebSocketMsg");
        }
    }

    public void uploadXINFO() {
        if (appContext == null) {
            Logger2.error(TAG, "uploadXINFO contex is null",
                    null, null, null);
            return;
        }
        try {
            Logger2.info(TAG, "开始上传XINFO");
            // XINFO goes out as bizType 101, the value processServerAckMsg matches to recognise
            // its ack.
            sendMsgToServer(
                    101,
                    generateMessageId(),
                    SignUtils.getXInfo(appContext));

            // The ack timer starts only after the send returns; if the send throws, the catch logs
            // it and no timer is set.
            if (messageHandler != null) {
                messageHandler.sendEmptyMessageDelayed(MSG_UPLOADXINFO_TIMEOUT,
                        ackTimeout);
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "uploadXINFO exception！", e,
                    "AMapWebSocketClient", "uploadXINFO");
        }
    }

    public final void processServerAckMsg(JSONObject json) {
        try {
            int bizType = json.optInt("bizType", -1);
            int msgType = json.optInt("msgType", -1);
            int statusCode = json.optInt("statusCode", -1);
            String msgId = json.optString("messageId", "");
            String content = json.optString("content", "");
            // bizType 101 marks the XINFO ack; the pending XINFO timeout is cancelled before the
            // status is checked, so the timeout cannot also fire once an ack has arrived.
            if (bizType == 101) {
                if (messageHandler != null) {
                    messageHandler.removeMessages(MSG_UPLOADXINFO_TIMEOUT);
                }
                Logger2.info(TAG, "websocket 收到上传xinfo的回执消息, statusCode:" + statusCode);
                if (statusCode != 200) {
                    Logger2.warn(TAG, "websocket 上传xinfo失败，即将断开连接！");
                    // Closes with code 4000, outside 4100–4999, so onClose schedules a reconnect
                    // while autoReconnect is set.
                    innerDisConnect();
                    return;
                }
                // Listeners first learn of a usable connection here, and the backoff returns to
                // 1000 ms for the next failure.
                xinfoUploaded = true;
                reconnectDelay = 1000L;
                if (listeners != null) {
                    for (WebSocketListener listener : listeners) {
                        listener.onConnected();
                    }
                }
            } else {
                // For other bizTypes a 200 from the socket server changes nothing, and sending
                // stays blocked until the business ack (msgType 5) or the timeout; a non-200 is
                // reported as failure code 0 and unblocks sending.
                if (statusCode != 200) {
                    if (listeners != null) {
                        MessageInfo info = toMessageInfo(json);

                        for (WebSocketListener listener : listeners) {
                            listener.onSendMsgFail(0, info);
                        }
                    }

                    canSend = true;
                    if (messageHandler != null) {
                        messageHandler.removeMessages(MSG_SENDMSG_TIMEOUT);
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "processServerAckMsg", e,
                    "AMapWebSocketClient", "processServerAckMsg");
        }
    }

    public final void processBusinessServerAckMsg(JSONObject json) {
        try {
            int bizType = json.optInt("bizType", -1);
            int msgType = json.optInt("msgType", -1);
            int statusCode = json.optInt("statusCode", -1);
            String msgId = json.optString("messageId", "");
            // Any business ack, success or not, ends the wait for the single in-flight message and
            // cancels its timeout.
            canSend = true;
            if (messageHandler != null) {
                messageHandler.removeMessages(MSG_SENDMSG_TIMEOUT);
            }

            // A non-200 status is reported as failure code 1; a 200 goes to onSendMsgSuccess with
            // the fields taken from the ack frame.
            if (statusCode != 200) {
                canSend = true;
                if (messageHandler != null) {
                    messageHandler.removeMessages(MSG_SENDMSG_TIMEOUT);
                }
                if (listeners != null) {
                    MessageInfo info = toMessageInfo(json);

                    for (WebSocketListener listener : listeners) {
                        listener.onSendMsgFail(1, info);
                    }
                }
            } else {
                if (listeners != null) {
                    MessageInfo info = toMessageInfo(json);

                    for (WebSocketListener listener : listeners) {
                        listener.onSendMsgSuccess(info);
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "processBusinessServerAckMsg", e,
                    "AMapWebSocketClient", "processBusinessServerAckMsg");
        }
    }

    public final void processReceiveServerMsg(JSONObject json) {
        try {
            int bizType = json.optInt("bizType", -1);
            int msgType = json.optInt("msgType", -1);
            String content = json.optString("content", null);
            String rpcId = json.optString("rpcId", "");
            // Pushes without an rpcId are dropped and get no ack, because the ack has to echo the
            // rpcId.
            if (TextUtils.isEmpty(rpcId)) {
                Logger2.warn(TAG, "websocket 收到websocket服务下发的消息, rpcId为空！！！");
                return;
            }
            // Listeners run before the ack is sent; an ack failure is caught by the inner block
            // and logged, after delivery has already happened.
            if (listeners != null) {
                MessageInfo info = toMessageInfo(json);

                for (WebSocketListener listener : listeners) {
                    listener.onReceiveMsg(info);
                }
            }

            try {
                // The ack uses msgType 2, echoes bizType and rpcId, carries a fresh messageId and
                // empty content, and always reports 200 whatever the listeners did.
                JSONObject ack = new JSONObject();
                ack.put("bizType", bizType);
                ack.put("msgType", 2);
                ack.put("rpcId", rpcId);
                ack.put("messageId", generateMessageId());
                ack.put("content", "");
                ack.put("statusCode", 200);
                webSocketClient.send(ack.toString());
            } catch (Throwable e) {
                Logger2.error(TAG, "ackReceiveMsg exception! ", e,
                        "AMapWebSocketClient", "ackReceiveMsg");
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "processReceiveServerMsg", e,
                    "AMapWebSocketClient", "processReceiveServerMsg");
        }
    }

    /**
     * Returns false when there is no active network or when the lookup throws.
     */
    public final boolean isNetworkConnected() {
        try {
            NetworkInfo net = NetworkUtils2.getActiveNetworkInfo(appContext);
            if (net != null) {
                return net.isConnected();
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "isNetConnected exception! ", e, "AMapWebSocketClient",
                    "isNetConnected");
        }
        return false;
    }

    /**
     * With clientId "biz" the id is "biz#" followed by a random UUID; with no clientId it is the
     * bare UUID.
     */
    public final String generateMessageId() {
        String uuid = UUID.randomUUID().toString();
        if (!TextUtils.isEmpty(clientId)) {
            uuid = clientId + "#" + uuid;
        }
        return uuid;
    }

    /**
     * Keys and values are URL-encoded and joined with '&', and a null value becomes empty, so
     * {a=x, b=null} gives "a=x&b=" in the map's iteration order; any exception makes the method
     * return null.
     */
    public static String buildQueryString(Map<String, String> param) {
        try {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> entry : param.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                if (query.length() > 0) {
                    query.append("&");
                }
                query.append(URLEncoder.encode(key)).append("=").append(URLEncoder.encode(value));
            }
            return query.toString();
        } catch (Throwable e) {
            Logger2.error(TAG, "getEncodeQueryString exception！", e,
                    "AMapWebSocketClient", "getEncodeQueryString");
        }

        return null;
    }

    /**
     * 停止WebSocket
     */
    public void destroy() {
        // Closes the connection directly, then clears the handler queue and stops the worker
        // thread. The receiver is unregistered so connectivity broadcasts stop reaching this instance.
        try {
            // Passing null closes with code 1000 and an empty reason and clears autoReconnect,
            // running on the caller's thread rather than through the handler queue that is torn
            // down next.
            handleDisconnectMsg(null);
            if (messageHandler != null) {
                messageHandler.removeCallbacksAndMessages(null);
                messageHandler = null;
            }

            if (workerThread != null) {
                workerThread.quit();
                workerThread = null;
            }

            if (netStatusReceiver != null) {
                appContext.unregisterReceiver(netStatusReceiver);
                netStatusReceiver = null;
            }

            // Once the handler and listeners are null, later callbacks from the old client skip
            // listener calls and reconnect scheduling, and a later connect() would build a new
            // client.
            webSocketClient = null;
            if (listeners != null) {
                listeners.clear();
                listeners = null;
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "destroy exception！", e,
                    "AMapWebSocketClient", "destroy");
        }
    }

    /**
     * Sends a client upload (msgType 1). Send errors are logged here and rethrown to the caller.
     */
    public final void sendMsgToServer(int bizType, String messageId, String content) throws Throwable {
        try {
            // Envelope used for every upload: msgType 1 plus bizType, messageId and content.
            JSONObject json = new JSONObject();
            json.put("bizType", bizType);
            json.put("msgType", 1);
            json.put("messageId", messageId);
            json.put("content", content);
            Logger2.info(TAG, "websocket 发送消息给服务端：" + json.toString());
            webSocketClient.send(json.toString());
        } catch (Throwable e) {
            Logger2.error(TAG, "sendMsg2Server exception！", e,
                    "AMapWebSocketClient", "sendMsg2Server");
            throw e;
        }
    }

    /**
     * 断开连接，websocket断开后，不会自动重连
     */
    public void disconnect() {
        // Queues code 1000 with an empty reason on the worker thread; handleDisconnectMsg clears
        // autoReconnect, so no reconnect follows.
        sendDisconnectMsg(1000, "");
    }

    public final void innerDisConnect() {
        try {
            // Closes only a connected socket, with code 4000, which lies outside 4100–4999, so
            // onClose retries with backoff; both XINFO rejection and XINFO timeout lead here.
            if (webSocketClient != null && connected) {
                webSocketClient.close(4000, "upload xinfo failed.");
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "innerDisConnect exception! ", e,
                    "AMapWebSocketClient", "innerDisConnect");
        }
    }

    /**
     * 连接到服务器，通过listener监听连接结果
     */
    public void connect() {
        try {
            Logger2.info(TAG, "开始建立websocket连接");
            // A client is built only on the first call; later calls reuse it through the branch
            // further down.
            if (webSocketClient == null) {
                String websocketUrl = config.getServerUrl();
                StringBuilder urlBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(config.getServerUrl())) {
                    websocketUrl = config.getServerUrl();
                }
                urlBuilder.append(websocketUrl);
                // Adds a '?' before the query only when the URL does not already end with one.
                if (urlBuilder.charAt(urlBuilder.length() - 1) != '?') {
                    urlBuilder.append("?");
                }

                Map<String, String> uriParam = new HashMap();
                Map<String, String> extended = config.getExtendedParams();
                // ts, scode and the empty key are removed from the extended params, so
                // caller-supplied values never enter the string signed below.
                if (extended != null && extended.size() > 0) {
                    if (extended.containsKey("ts")) {
                        extended.remove("ts");
                    }
                    if (extended.containsKey("scode")) {
                        extended.remove("scode");
                    }
                    if (extended.containsKey("")) {
                        extended.remove("");
                    }
                    uriParam.putAll(extended);
                }

                // A configured key wins; otherwise KeyUtils supplies one from the app context.
                String ak = !TextUtils.isEmpty(config.getKey()) ?
                        config.getKey() : KeyUtils.getKey(appContext);
                uriParam.put("key", ak);
                String spcode = null;
                String div = null;

                // Without a provider, fixed spcode and div defaults are sent.
                if (spCodeProvider != null) {
                    spcode = spCodeProvider.getSpCode();
                    div = spCodeProvider.getDiv();
                } else {
                    spcode = "androidWSC";
                    div = "1.0.0";
                }

                uriParam.put("spcode", spcode);
                uriParam.put("div", div);
                // Sends keepAlive plus 3, so a setting of 30 goes out as "33"; the client itself
                // is given the unmodified value.
                uriParam.put("keepAlive", String.valueOf(config.getKeepAlive() + 3));
                // Tries three device id sources in turn and finally a random UUID, so deviceid is
                // never empty, though a random one differs for each client built.
                String deviceId = NetworkUtils2.getPrimaryDeviceId(appContext);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = NetworkUtils2.getSecondaryDeviceId(appContext);
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = NetworkUtils2.getFallbackDeviceId(appContext);
                        if (TextUtils.isEmpty(deviceId)) {
                            deviceId = UUID.randomUUID().toString();
                        }
                    }
                }

                uriParam.put("deviceid", deviceId);
                uriParam.put("system", Build.VERSION.RELEASE);
                uriParam.put("platform", "android");
                if (!TextUtils.isEmpty(config.getBusinessId())) {
                    uriParam.put("businessId", config.getBusinessId());
                }

                // The sign string is built from all parameters before ts and scode exist, so the
                // signature covers everything except those two, which are appended afterwards.
                String signStr = CodecUtils.buildSignString(uriParam);
                String ts = SignUtils.getTimestamp();
                String scode = SignUtils.sign(appContext, ts, signStr);

                uriParam.put("ts", ts);
                uriParam.put("scode", scode);
                String uri = urlBuilder.append(buildQueryString(uriParam)).toString();
                // The only header sent with the handshake asks for gzip or deflate encoding.
                Map<String, String> head = new HashMap();
                head.put("Accept-Encoding", "gzip, deflate");
                // Anonymous subclass that wires the socket callbacks back into this manager's
                // flags, handler and listeners.
                webSocketClient = new BaseWebSocketClient(new URI(uri), head) {
                    @Override
                    public final void onClose(int code, String reason, boolean initiatedByRemote) {
                        Logger2.warn(TAG, "websocket onDisConnected!! code:" + code + ", reason: "
                                + reason + ", remote:" + initiatedByRemote);
                        try {
                            // Resets all per-connection state, so isReady turns false, a blocked
                            // sender is released and XINFO will be uploaded again on the next
                            // open.
                            setConnected(false);
                            clearConnecting();
                            clearXinfoUploaded();
                            markCanSend();

                            if (listeners != null) {
                                for (WebSocketListener listener : listeners) {
                                    listener.onDisConnected(code, reason, initiatedByRemote);
                                }
                            }

                            if (code < 4100 || code > 4999) {//4100-4999的关闭码不自动重连
                                if (isAutoReconnect()) {
                                    if (messageHandler != null) {//自动重连
                                        // Backoff trace: the first close waits 1000 ms, later ones
                                        // 2000, 4000 and so on up to 32000, then min(60000, 64000)
                                        // gives 60000, which stays until a reset.
                                        messageHandler.sendEmptyMessageDelayed(MSG_RECONNECT, getReconnectDelay());

                                        if (getReconnectDelay() < 60 * 1000L) {
                                            reconnectDelay = Math.min(60 * 1000L, reconnectDelay * 2);
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            Logger2.error(TAG, "onClose exception", e,
                                    "WebSocketClientCallBack", "onClose");
                        }

                    }

                    @Override
                    public final void onError(Exception ex) {
                        Logger2.error(TAG, "websocket onError!!", ex, "", "");
                        try {
                            // Resets state as onClose does, but schedules no reconnect itself;
                            // listeners receive the exception.
                            setConnected(false);
                            clearConnecting();
                            clearXinfoUploaded();
                            markCanSend();
                            if (listeners != null) {
                                for (WebSocketListener listener : listeners) {
                                    listener.onError(ex);
                                }
                            }
                        } catch (Throwable e) {
                            Logger2.error(TAG, "onError exception", e,
                                    "WebSocketClientCallBack", "onError");
                        }
                    }

                    @Override
                    public final void onMessage(String message) {
                        Logger2.info(TAG, "websocket client 收到消息： " + message);
                        processWebSocketMsg(message);
                    }

                    @Override
                    public final void onOpen(HandshakeData handshake) {
                        try {
                            Logger2.info(TAG, "websocket 连接成功");
                            // Any pending retry is cancelled now that the socket is open, though
                            // listeners are not told until the XINFO ack.
                            setConnected(true);
                            clearConnecting();
                            if (messageHandler != null) {
                                messageHandler.removeMessages(MSG_RECONNECT);
                            }

                            // The receiver is registered once and then kept across reconnects
                            // until destroy.
                            registerNetStatusListener();
                            if (!isXinfoUploaded()) {
                                uploadXINFO();
                            }
                        } catch (Throwable e) {
                            Logger2.error(TAG, "onOpen exception", e,
                                    "WebSocketClientCallBack", "onOpen");
                        }
                    }
                };

                webSocketClient.setKeepAliveInterval(config.getKeepAlive());
                webSocketClient.setTcpNoDelay(true);
                // Set before connect() so a callback that fails at once can clear it. The return
                // keeps the reuse branch below from also firing in this call.
                connecting = true;
                // Re-enables automatic reconnects in case an earlier disconnect cleared them.
                autoReconnect = true;
                webSocketClient.connect();
                return;
            }

            //已有客户端但未连接时重新连接
            if (webSocketClient != null && !connecting && !connected) {
                connecting = true;
                autoReconnect = true;
                // Unlike retryConnect, an explicit connect resets the backoff to 1000 ms.
                reconnectDelay = 1000L;
                webSocketClient.reconnect();
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "connect exception", e,
                    "AMapWebSocketClient", "connect");
        }
    }

    /**
     * Called for MSG_RECONNECT; keeps the current backoff and autoReconnect, does nothing while
     * connecting or connected, and falls back to a full connect() when no client exists yet.
     */
    public void retryConnect() {
        try {
            if (webSocketClient != null) {
                if (!connecting && !connected) {
                    Logger2.info(TAG, "retry connect to websocket server...");
                    connecting = true;
                    webSocketClient.reconnect();
                }
            } else {
                connect();
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "reConnect exception", e,
                    "AMapWebSocketClient", "reConnect");
        }
    }


    /**
     * 断开连接，并指定关闭码
     *
     * @param code   关闭码
     * @param reason 关闭原因
     */
    public void disconnectWithCode(int code, String reason) {
        // Codes 4100–4999 are kept and any other becomes 1000, so 4200 stays while 3000 becomes
        // 1000; either way autoReconnect is cleared, so no reconnect follows.
        if (code < 4100 || code > 4999) {
            code = 1000;
        }
        sendDisconnectMsg(code, reason);
    }

    private boolean isAutoReconnect() {
        return autoReconnect;
    }

    private long getReconnectDelay() {
        return reconnectDelay;
    }

    /**
     * Pending reconnects are removed first so a scheduled retry cannot reopen the socket after the
     * close; nothing happens once destroy has cleared the handler.
     */
    public final void sendDisconnectMsg(int code, String reason) {
        try {
            if (messageHandler != null) {
                messageHandler.removeMessages(MSG_RECONNECT);
                Message msg = Message.obtain();
                msg.what = MSG_DISCONNECT;
                msg.arg1 = code;
                msg.obj = reason;
                messageHandler.sendMessage(msg);
            }

        } catch (Throwable e) {
            Logger2.error(TAG, "sendDisconnectMsg exception！", e,
                    "AMapWebSocketClient", "sendDisconnectMsg");
        }
    }

    public void handleDisconnectMsg(Message msg) {
        try {
            // Cleared before closing so the resulting onClose does not schedule a reconnect.
            autoReconnect = false;
            int code = 1000;
            String reason = "";
            if (msg != null) {
                code = msg.arg1;
                if (msg.obj != null) {
                    reason = (String) msg.obj;
                }
            }

            if (webSocketClient != null) {
                // When neither connected nor connecting no onClose will arrive, so listeners are
                // told directly, with remote set to false; with no client at all nothing happens.
                if (connected || connecting) {
                    webSocketClient.close(code, reason);
                } else {
                    if (listeners != null) {
                        for (WebSocketListener listener : listeners) {
                            listener.onDisConnected(code, reason, false);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "doDisconnect exception！", e,
                    "AMapWebSocketClient", "doDisconnect");
        }
    }

    /**
     * 添加监听器，监听websocket连接状态
     *
     * @param listener 监听器
     */
    public void addListener(WebSocketListener listener) {
        // The copy-on-write list lets callbacks iterate while listeners are added; a listener
        // already present, by equals, is not added twice.
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 判断websocket连接是否可用，只有为true时，发送消息会成功；否则发送消息会失败
     */
    public boolean isReady() {
        // All three must hold: the socket is open, XINFO has been acknowledged, and no message is
        // awaiting its ack.
        return connected && xinfoUploaded && canSend;
    }

    public final void registerNetStatusListener() {
        // Synchronized so that concurrent onOpen calls register only one receiver.
        synchronized (this) {
            try {
                if (netStatusReceiver == null) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

                    netStatusReceiver = new BroadcastReceiver() {
                        @Override
                        public final void onReceive(Context context, Intent intent) {
                            // On any connectivity broadcast while a network is up, a delayed
                            // reconnect is replaced by an immediate one, skipping the rest of the
                            // backoff wait; retryConnect then ignores it if a connection is
                            // already open or in progress.
                            if (isAutoReconnect() && isNetConnectedStatic()) {
                                if (getMessageHandler() != null) {
                                    getMessageHandler().removeMessages(MSG_RECONNECT);
                                    getMessageHandler().sendEmptyMessage(MSG_RECONNECT);
                                }
                            }
                        }
                    };
                    appContext.registerReceiver(netStatusReceiver, filter);
                }
            } catch (Throwable e) {
                Logger2.error(TAG, "registNetStatusListener exception! ", e,
                        "AMapWebSocketClient", "registNetStatusListener");
            }
        }

    }

    private boolean isNetConnectedStatic() {
        return isNetworkConnected();
    }

    private boolean isXinfoUploaded() {
        return xinfoUploaded;
    }

    private MessageHandler getMessageHandler() {
        return messageHandler;
    }

    private List getListeners() {
        return listeners;
    }

    /**
     * 发送消息到websocket服务
     *
     * @param bizType   业务类型
     * @param strBodyJSon 需转为String的JSON
     * @return 发送成功时，返回消息Id，此id在发送成功和回调失败时使用；
     * 否则返回null
     */
    public String sendMessageWithAck(int bizType, String strBodyJSon) {
        // Returns null while not ready, including while a previous message still awaits its ack.
        if (!isReady()) {
            return null;
        }

        String messageId = null;
        try {
            messageId = generateMessageId();
            sendMsgToServer(bizType, messageId, strBodyJSon);
            // Blocks further sends until a msgType 5 ack, a failed msgType 4 ack, the ack timeout,
            // or a close or error.
            canSend = false;
            // The timeout message carries a MessageInfo with bizType, messageId and body but no
            // rpcId, so the timeout path can report which message failed; only one is ever
            // pending, so removeMessages cancels exactly it.
            if (messageHandler != null) {
                Message msg = messageHandler.obtainMessage();
                msg.what = MSG_SENDMSG_TIMEOUT;
                MessageInfo info = new MessageInfo();
                info.o0o0o(bizType);
                info.o00oo(messageId);
                info.ooo0o0oo00oooo(strBodyJSon);
                msg.obj = info;
                messageHandler.sendMessageDelayed(msg, ackTimeout);
            }
        } catch (Throwable e) {
            // If the send throws, null is returned and canSend stays true, because it is cleared
            // only after a successful send.
            messageId = null;
            Logger2.error(TAG, "webSocket 发送消息出现异常！", e,
                    "AMapWebSocketClient", "reConnect");
        }

        return messageId;
    }

    /**
     * HandlerThread whose looper setup and loop swallow any Throwable, so a failure ends the
     * thread without propagating.
     */
    public final class WorkerThread extends HandlerThread {

        public WorkerThread(String name) {
            super(name);
        }

        @Override
        public final void onLooperPrepared() {
            try {
                super.onLooperPrepared();
            } catch (Throwable ignored) {
                ;
            }
        }

        @Override
        public final void run() {
            try {
                super.run();
            } catch (Throwable ignored) {
                ;
            }
        }
    }

    /**
     * Runs each queued action on the worker thread in arrival order.
     */
    public final class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_RECONNECT:
                        retryConnect();
                        break;
                    // No XINFO ack within ackTimeout; closing with 4000 sends the session down the
                    // normal reconnect path.
                    case MSG_UPLOADXINFO_TIMEOUT:
                        Logger2.warn(TAG, "websocket 等待上传xinfo回执消息超时！！！");
                        innerDisConnect();
                        break;
                    // Reports failure code 2 to listeners and unblocks sending.
                    case MSG_SENDMSG_TIMEOUT:
                        Logger2.warn(TAG, "websocket 等待business server上行消息回执超时！！！");
                        MessageInfo info = (MessageInfo) msg.obj;
                        markCanSend();

                        if (getListeners() != null) {
                            List tmpList = getListeners();
                            Iterator iterator = tmpList.iterator();

                            while (iterator.hasNext()) {
                                WebSocketListener listener = (WebSocketListener) iterator.next();
                                listener.onSendMsgFail(2, info);
                            }
                        }
                        break;
                    // handleDisconnectMsg reads the close code from arg1 and the reason from obj.
                    case MSG_DISCONNECT:
                        handleDisconnectMsg(msg);
                }
            } catch (Throwable e) {
                Logger2.error(TAG, "handleMessage", e,
                        "AMapWebSocketClient", "handleMessage");
            }

        }
    }
}
