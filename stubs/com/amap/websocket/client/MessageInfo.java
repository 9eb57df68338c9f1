// Stand-in for the WebSocket SDK's message info: keeps the business type, message id, rpc id and
// content it is given, under the setter names the project calls.
package com.amap.websocket.client;

/**
 * One WebSocket message: business type, message id, rpc id and content.
 */
public class MessageInfo {
    public int bizType;
    public String messageId;
    public String rpcId;
    public String content;

    public void o0o0o(int bizType) {
        this.bizType = bizType;
    }

    public void o00oo(String messageId) {
        this.messageId = messageId;
    }

    public void ooo00oooo00oo(String rpcId) {
        this.rpcId = rpcId;
    }

    public void ooo0o0oo00oooo(String content) {
        this.content = content;
    }
}
