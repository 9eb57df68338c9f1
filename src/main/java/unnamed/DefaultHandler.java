/*
 * Gives a SocketEventListener default behaviour that subclasses can override. A received handshake
 * gets a new DefaultHandshakeReply, and sent handshakes, handshake responses and response frames
 * are ignored. Each request frame is answered at once.
 */
package unnamed;

public abstract class DefaultHandler implements SocketEventListener {

    @Override
    public HandshakeReply onHandshakeReceived(WebSocketCallback webSocketCallback, HandshakeProtocol protocol, Handshake hands) throws HandshakeException {
        return new DefaultHandshakeReply();
    }

    @Override
    public void onHandshakeSent(WebSocketCallback webSocketCallback, Handshake hands) throws HandshakeException {}
    @Override
    public void onHandshakeResponse(WebSocketCallback webSocketCallback, Handshake hands, HandshakeData handshakedata) throws HandshakeException {}

    @Override
    public void onResponseFrame(WebSocketCallback webSocketCallback, Frame inputFrame){
    }

    @Override
    public void onRequestFrame(WebSocketCallback webSocketCallback, Frame inputFrame){
        // The cast is unchecked, so a frame that is not a RequestFrame throws ClassCastException.
        webSocketCallback.sendFrame(new ResponseFrame((RequestFrame) inputFrame));
    }

}
