package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.amap.websocket.client.MessageInfo;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * WebSocketClientManager against a local WebSocket server: signed URL, XINFO after opening, a
 * message sent with ack, the reconnect with backoff after the server drops the connection, and
 * the close on disconnect and destroy.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWebSocketTest {

    /** Acks XINFO (msgType 4) and every upload but bizType 8 (msgType 5); records opens and messages. */
    static class Server extends WebSocketServer {
        final BlockingQueue<String> opens = new LinkedBlockingQueue<>();
        final BlockingQueue<JSONObject> messages = new LinkedBlockingQueue<>();

        Server() {
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            opens.add(handshake.getResourceDescriptor());
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            try {
                JSONObject json = new JSONObject(message);
                messages.add(json);
                if (json.getInt("bizType") == 8) {
                    return;
                }
                JSONObject ack = new JSONObject().put("bizType", json.getInt("bizType"))
                        .put("messageId", json.getString("messageId")).put("statusCode", 200)
                        .put("msgType", json.getInt("bizType") == 101 ? 4 : 5);
                conn.send(ack.toString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
        }
    }

    @Test
    public void connectsSignedSendsXinfoSendsWithAckAndReconnectsWithBackoff() throws Exception {
        Server server = new Server();
        server.setReuseAddr(true);
        server.start();
        for (int i = 0; i < 100 && server.getPort() == 0; i++) {
            Thread.sleep(20);
        }
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        ClientConfig config = new ClientConfig();
        config.serverUrl = "ws://127.0.0.1:" + server.getPort() + "/ws";
        config.key = "k1";
        config.businessId = "biz";
        WebSocketClientManager manager = new WebSocketClientManager(RuntimeEnvironment.getApplication(), config);
        manager.addListener(new WebSocketListener() {
            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onSendMsgFail(int code, MessageInfo info) {
                events.add("fail " + code);
            }

            @Override
            public void onSendMsgSuccess(MessageInfo info) {
                events.add("sent " + info.messageId);
            }

            @Override
            public void onReceiveMsg(MessageInfo info) {
            }

            @Override
            public void onDisConnected(int code, String reason, boolean remote) {
                events.add("closed " + code);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        try {
            manager.connect();
            Uri uri = Uri.parse(server.opens.poll(10, TimeUnit.SECONDS));
            assertEquals("k1", uri.getQueryParameter("key"));
            assertEquals("biz", uri.getQueryParameter("businessId"));
            Map<String, String> signed = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                if (!name.equals("ts") && !name.equals("scode")) {
                    signed.put(name, uri.getQueryParameter(name));
                }
            }
            String ts = uri.getQueryParameter("ts");
            assertEquals(SignUtils.sign(RuntimeEnvironment.getApplication(), ts, CodecUtils.buildSignString(signed)),
                    uri.getQueryParameter("scode"));

            JSONObject xinfo = server.messages.poll(10, TimeUnit.SECONDS);
            assertEquals(101, xinfo.getInt("bizType"));
            assertEquals(1, xinfo.getInt("msgType"));
            assertEquals("android", new JSONObject(xinfo.getString("content")).getString("platform"));
            assertEquals("connected", events.poll(10, TimeUnit.SECONDS));
            assertTrue(manager.isReady());

            String id = manager.sendMessageWithAck(7, "{\"hi\":1}");
            assertTrue(id.startsWith("biz#"));
            JSONObject sent = server.messages.poll(10, TimeUnit.SECONDS);
            assertEquals(7, sent.getInt("bizType"));
            assertEquals("{\"hi\":1}", sent.getString("content"));
            assertEquals("sent " + id, events.poll(10, TimeUnit.SECONDS));

            // An upload left without its ack fails with code 2 at the timeout, and sending resumes.
            assertNotNull(manager.sendMessageWithAck(8, "{}"));
            assertEquals(8, server.messages.poll(10, TimeUnit.SECONDS).getInt("bizType"));
            assertNull(manager.sendMessageWithAck(7, "{}"));
            ShadowLooper.idleMainLooper(manager.ackTimeout, TimeUnit.MILLISECONDS);
            assertEquals("fail 2", events.poll(10, TimeUnit.SECONDS));
            assertTrue(manager.isReady());

            // The server drops the client: it reconnects after 1 s and doubles the next delay
            for (WebSocket conn : server.getConnections()) {
                conn.close(1001, "going away");
            }
            assertEquals("closed 1001", events.poll(10, TimeUnit.SECONDS));
            for (int i = 0; i < 100 && manager.reconnectDelay != 2000L; i++) {
                Thread.sleep(10);
            }
            assertEquals(2000L, manager.reconnectDelay);
            assertTrue(server.opens.isEmpty());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertNotNull(server.opens.poll(10, TimeUnit.SECONDS));
            assertEquals(101, server.messages.poll(10, TimeUnit.SECONDS).getInt("bizType"));
            assertEquals("connected", events.poll(10, TimeUnit.SECONDS));
            assertEquals(1000L, manager.reconnectDelay);

            // After disconnect(), a connectivity broadcast does not reconnect.
            manager.disconnect();
            assertEquals("closed 1000", events.poll(10, TimeUnit.SECONDS));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
            assertNull(server.opens.poll(1, TimeUnit.SECONDS));

            // destroy() while connected closes the socket, also while the worker thread is busy.
            manager.connect();
            assertNotNull(server.opens.poll(10, TimeUnit.SECONDS));
            assertEquals("connected", events.poll(10, TimeUnit.SECONDS));
            shadowOf(manager.workerThread.getLooper()).pause();
            manager.destroy();
            for (int i = 0; i < 200 && !server.getConnections().isEmpty(); i++) {
                Thread.sleep(10);
            }
            assertTrue(server.getConnections().isEmpty());
        } finally {
            manager.destroy();
            server.stop(1000);
        }
    }
}
