package unnamed;

import com.amap.websocket.client.MessageInfo;

/**
 * Hears WebSocketClientManager: connected (after XINFO is acknowledged), send results (fail
 * code 0 rejected by the socket server, 1 by the business server, 2 no ack in time), pushed
 * messages, disconnects and errors.
 */
public interface WebSocketListener {

    void onConnected();

    void onSendMsgFail(int code, MessageInfo info);

    void onSendMsgSuccess(MessageInfo info);

    void onReceiveMsg(MessageInfo info);

    void onDisConnected(int code, String reason, boolean remote);

    void onError(Exception e);
}
