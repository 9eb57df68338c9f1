package com.valdevia.im.ajx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.exception.JsException;
import com.valdevia.remote.MultiProcessIMService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ApiRequestConfigCache;
import unnamed.AppContext;
import unnamed.PrivacyHelper;
import unnamed.PushService;
import unnamed.RemoteServiceConnection;
import unnamed.ServiceLocator;

/**
 * The AJX "im" module called as the AJX engine calls it, after the program started; the IM process
 * starts on the module's first call and its token route is served by a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {
    private MockWebServer server;
    private final BlockingQueue<String> tokenRequests = new LinkedBlockingQueue<>();
    private Application app;
    private AjxModuleIm module;

    /** Records what the module hands a JS function, call by call. */
    static class Recorder implements JsFunctionCallback {
        final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();

        @Override
        public void callback(Object... args) {
            calls.add(args);
        }

        Object[] next() throws InterruptedException {
            for (int i = 0; i < 100; i++) {
                ShadowLooper.idleMainLooper();
                Object[] args = calls.poll(50, TimeUnit.MILLISECONDS);
                if (args != null) {
                    return args;
                }
            }
            throw new AssertionError("no callback");
        }

        /** The value of a (null, value) answer. */
        Object value() throws InterruptedException {
            Object[] args = next();
            assertNull(String.valueOf(args[0]), args[0]);
            return args.length > 1 ? args[1] : null;
        }

        int errorCode() throws InterruptedException {
            return ((JsException) next()[0]).getCode();
        }

        boolean idle() {
            ShadowLooper.idleMainLooper();
            return calls.isEmpty();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                tokenRequests.add(request.getMethod() + " " + request.getPath() + " " + body);
                return new MockResponse().setBody(body.contains("\"appUid\":\"mallory\"")
                        ? "{\"code\":0,\"message\":\"denied\"}"
                        : "{\"code\":1,\"data\":{\"accessToken\":\"a1\",\"refreshToken\":\"r1\"}}");
            }
        });
        server.start();
        ApiRequestConfigCache.getInstance().updateConfigs("{\"LOGIN_DINGTALK\":{\"domain\":\""
                + server.url("/").toString().replaceAll("/$", "") + "\",\"path\":\"/im/token\"}}");
        app = RuntimeEnvironment.getApplication();
        module = new AjxModuleIm(() -> app);
    }

    @After
    public void tearDown() throws Exception {
        module.onModuleDestroy();
        server.shutdown();
    }

    private void login(String uid) throws Exception {
        Recorder done = new Recorder();
        // The first call reaches the IM process through its proxy and so starts it; the user's
        // consent on the splash then reaches its services, which set the IM SDK up.
        module.isLogin(done);
        done.next();
        new PrivacyHelper(AppContext.getInstance()).agree();
        module.login(uid, done);
        assertNull(done.value());
    }

    private String createGroup(String title, String... members) throws Exception {
        Recorder created = new Recorder();
        module.createGroupConversation(new JSONObject().put("title", title).put("creatorNick", "Alice")
                .put("memberIds", new JSONArray(members)).toString(), created);
        return new JSONObject((String) created.value()).getString("cid");
    }

    @Test
    public void loginStatusAndLogout() throws Exception {
        Recorder status = new Recorder();
        module.isLogin(status);
        assertEquals(false, status.value());
        login("alice");
        assertTrue(tokenRequests.poll(5, TimeUnit.SECONDS).startsWith("POST /im/token "));
        module.isLogin(status);
        assertEquals(true, status.value());
        module.loginStatus(status);
        assertEquals(2, status.value());
        module.logout(status);
        assertNull(status.value());
        module.loginStatus(status);
        assertEquals(0, status.value());
    }

    @Test
    public void tokenFetchPostsToTheRouteAndOnlyCodeOneLogsIn() throws Exception {
        login("alice");
        JSONObject body = new JSONObject(tokenRequests.poll(5, TimeUnit.SECONDS).split(" ", 3)[2]);
        assertEquals("alice", body.getString("appUid"));
        assertFalse(body.getString("deviceId").isEmpty());
        Recorder denied = new Recorder();
        module.login("mallory", denied);
        assertEquals(-5, denied.errorCode());
        module.isLogin(denied);
        assertEquals(false, denied.value());
    }

    @Test
    public void conversations() throws Exception {
        login("alice");
        Recorder r = new Recorder();
        module.createSingleConversation("alice", "bob", r);
        String single = new JSONObject((String) r.value()).getString("cid");
        String group = createGroup("Trip", "bob", "carol");
        module.getConversationById(group, r);
        JSONObject conv = new JSONObject((String) r.value());
        assertEquals("Trip", conv.getString("title"));
        assertEquals(3, conv.getInt("memberCount"));
        module.getCachedConversationList(r);
        JSONArray all = new JSONArray((String) r.next()[0]);
        assertEquals(2, all.length());
        assertEquals(group, all.getJSONObject(0).getString("cid"));
        module.loadConversationList(group, 10, r);
        Object[] page = r.next();
        assertEquals(single, new JSONArray((String) page[1]).getJSONObject(0).getString("cid"));
        assertEquals(0, page[2]);
        module.getConversationUnreadMessageCount(single, r);
        assertEquals(0, r.value());
    }

    @Test
    public void othersMessagesStayUnreadForEachReceiverUntilRead() throws Exception {
        login("bob");
        String cid = createGroup("Trip", "alice", "carol");
        Recorder r = new Recorder();
        module.sendText(cid, "{\"text\":\"hi\"}", r);
        r.value();
        module.sendText(cid, "{\"text\":\"there\"}", r);
        r.value();
        module.getConversationUnreadMessageCount(cid, r);
        assertEquals(0, r.value());
        module.login("alice", r);
        r.value();
        module.getConversationUnreadMessageCount(cid, r);
        assertEquals(2, r.value());
        module.clearConversationUnreadMessageCount(cid, r);
        r.value();
        module.getConversationUnreadMessageCount(cid, r);
        assertEquals(0, r.value());
        module.login("carol", r);
        r.value();
        module.getConversationUnreadMessageCount(cid, r);
        assertEquals(2, r.value());
    }

    @Test
    public void messagesOfEachKindAreSentAndListed() throws Exception {
        login("alice");
        String cid = createGroup("Trip", "bob");
        File file = new File(app.getCacheDir(), "a.jpg");
        new FileOutputStream(file).close();
        String path = file.getAbsolutePath();
        Recorder r = new Recorder();
        module.sendText(cid, "{\"text\":\"hi\",\"extension\":{\"k\":\"v\"}}", r);
        assertEquals("hi", new JSONObject((String) r.value()).getJSONObject("content").getString("text"));
        module.sendImage(cid, "{\"localPath\":\"" + path + "\",\"width\":2,\"height\":3}", r);
        String url = new JSONObject((String) r.value()).getJSONObject("content").getString("url");
        module.sendData(cid, "{\"stringData\":\"abc\",\"subType\":7}", r);
        r.value();
        module.sendGeo(cid, "{\"imageLocalPath\":\"" + path + "\",\"latitude\":30.5,\"longitude\":120.1}", r);
        r.value();
        module.sendAudio(cid, "{\"localPath\":\"" + path + "\",\"duration\":3}", r);
        r.value();
        module.loadMessageList(cid, 0, 10, r);
        Object[] list = r.next();
        JSONArray messages = new JSONArray((String) list[1]);
        assertEquals(5, messages.length());
        int[] types = new int[5];
        for (int i = 0; i < 5; i++) {
            types[i] = messages.getJSONObject(i).getInt("type");
        }
        assertEquals("[1, 2, 5, 4, 3]", java.util.Arrays.toString(types));
        assertEquals("v", messages.getJSONObject(0).getJSONObject("extension").getString("k"));
        assertEquals(false, list[2]);
        module.loadMessageList(cid, messages.getJSONObject(2).getLong("createdAt"), 1, r);
        list = r.next();
        assertEquals(1, new JSONArray((String) list[1]).length());
        assertEquals(true, list[2]);
        ServiceLocator.get(PushService.class).downloadImage(url, "k", b -> r.callback(b.getString("result")));
        // The download is a file of its own: the one who views it may delete it.
        String copy = (String) r.next()[0];
        assertTrue(!copy.equals(path) && new File(copy).isFile());
    }

    @Test
    public void badTextAnswersMinusTwoAndCallsBeforeLoginAnswerMinusFour() throws Exception {
        Recorder r = new Recorder();
        module.login("dave", r);
        assertEquals(-4, r.errorCode());
        module.sendText("group:x", "{\"text\":\"hi\"}", r);
        assertEquals(-4, r.errorCode());
        login("dave");
        String cid = createGroup("Trip", "bob");
        module.sendText(cid, "{\"text\":\"\"}", r);
        assertEquals(-2, r.errorCode());
        module.getAudioFilePath("", r);
        assertEquals("getAudioFilePath() error url is empty!", r.next()[0]);
        assertTrue(r.idle());
    }

    @Test
    public void groupMembers() throws Exception {
        login("alice");
        String cid = createGroup("Trip", "bob", "carol");
        Recorder r = new Recorder();
        module.addMembers(cid, "Alice", "[{\"uid\":\"dan\",\"nick\":\"Dan\"},{\"uid\":\"eve\",\"nick\":\"Eve\"}]", r);
        assertNull(r.value());
        module.removeMembers(cid, "Alice", "[{\"uid\":\"carol\"}]", r);
        assertNull(r.value());
        // Each member is an object: a bare uid answers -2.
        module.removeMembers(cid, "Alice", "[\"carol\"]", r);
        assertEquals(-2, r.errorCode());
        module.addMembers(cid, "Alice", "[\"carol\"]", r);
        assertEquals(-2, r.errorCode());
        module.loadAllMembers(cid, r);
        JSONArray members = new JSONArray((String) r.value());
        assertEquals(4, members.length());
        assertEquals("Dan", members.getJSONObject(2).getString("nick"));
        module.loadLocalMembers(cid, "1", "2", r);
        JSONArray page = new JSONArray((String) r.value());
        assertEquals("bob", page.getJSONObject(0).getString("uid"));
        assertEquals(2, page.length());
        module.updateGroupTitle(cid, "Trip 2", "Alice", r);
        assertNull(r.value());
        File icon = new File(app.getCacheDir(), "icon.png");
        new FileOutputStream(icon).close();
        module.updateGroupIcon(cid, icon.getAbsolutePath(), "Alice", r);
        assertNull(r.value());
        module.getConversationById(cid, r);
        JSONObject conv = new JSONObject((String) r.value());
        assertEquals("Trip 2", conv.getString("title"));
        assertEquals(icon.getAbsolutePath(), conv.getString("icon"));
        module.quitGroup(cid, "Alice", r);
        assertNull(r.value());
        module.loadAllMembers(cid, r);
        assertEquals(-2, r.errorCode());
    }

    @Test
    public void listenersReceiveEachEventUntilRemoved() throws Exception {
        login("alice");
        String cid = createGroup("Trip", "bob");
        Recorder reply = new Recorder();
        Recorder conversation = new Recorder();
        module.setConversationEventListener(cid, conversation);
        module.sendText(cid, "{\"text\":\"hi\"}", reply);
        reply.value();
        Object[] event = conversation.next();
        assertEquals("onMessagesAdded", event[0]);
        assertEquals("hi", new JSONArray((String) event[1]).getJSONObject(0).getJSONObject("content").get("text"));
        module.setConversationEventListener(cid, null);
        module.sendText(cid, "{\"text\":\"again\"}", reply);
        reply.value();
        assertTrue(conversation.idle());

        Recorder group = new Recorder();
        module.addGroupConversationEventListener(group);
        module.updateGroupTitle(cid, "Trip 2", "Alice", reply);
        reply.value();
        event = group.next();
        assertEquals("onGroupTitleChanged", event[0]);
        assertEquals("Trip 2", new JSONArray((String) event[1]).getJSONObject(0).getString("title"));
        module.removeGroupConversationEventListener();
        module.updateGroupTitle(cid, "Trip 3", "Alice", reply);
        reply.value();
        assertTrue(group.idle());

        Recorder biz = new Recorder();
        module.registerBiz("order", biz);
        module.resendMessage(cid, "{\"bizType\":\"order\"}", reply);
        assertEquals("order", reply.value());
        assertEquals("onBizMessage", biz.next()[0]);
        // A new type replaces the old one: messages of the old type reach no callback.
        Recorder trip = new Recorder();
        module.registerBiz("trip", trip);
        module.resendMessage(cid, "{\"bizType\":\"order\"}", reply);
        reply.value();
        assertTrue(biz.idle() && trip.idle());
        module.unregisterBiz("order");
        module.resendMessage(cid, "{\"bizType\":\"order\"}", reply);
        reply.value();
        assertTrue(biz.idle());

        module.registerBiz("order", biz);
        Recorder service = new Recorder();
        module.setServiceEventListener(service);
        assertEquals("[2,\"alice\"]", service.next()[1]);
        // The service listener replaces the biz one: its messages reach no callback.
        module.resendMessage(cid, "{\"bizType\":\"order\"}", reply);
        reply.value();
        assertTrue(biz.idle() && service.idle());
        module.logout(reply);
        reply.value();
        event = service.next();
        assertEquals("onLoginStatusChanged", event[0]);
        assertEquals("[0,\"\"]", event[1]);
        module.login("alice", reply);
        reply.value();
        assertEquals("[1,\"alice\"]", service.next()[1]);
        assertEquals("[2,\"alice\"]", service.next()[1]);
        module.setServiceEventListener(null);
        module.logout(reply);
        reply.value();
        assertTrue(service.idle());
    }

    @Test
    public void listenersStayWhileAnotherModuleOnTheSameEventsGoes() throws Exception {
        login("alice");
        String cid = createGroup("Trip", "bob");
        AjxModuleIm other = new AjxModuleIm(() -> app);
        Recorder gone = new Recorder();
        other.setConversationEventListener(cid, gone);
        other.addGroupConversationEventListener(gone);
        other.setServiceEventListener(gone);
        Recorder conversation = new Recorder();
        Recorder group = new Recorder();
        Recorder service = new Recorder();
        module.setConversationEventListener(cid, conversation);
        module.addGroupConversationEventListener(group);
        module.setServiceEventListener(service);
        service.next();
        other.removeGroupConversationEventListener();
        other.onModuleDestroy();
        Recorder reply = new Recorder();
        module.sendText(cid, "{\"text\":\"hi\"}", reply);
        reply.value();
        assertEquals("onMessagesAdded", conversation.next()[0]);
        module.updateGroupTitle(cid, "Trip 2", "Alice", reply);
        reply.value();
        assertEquals("onGroupTitleChanged", group.next()[0]);
        module.logout(reply);
        reply.value();
        assertEquals("[0,\"\"]", service.next()[1]);
    }

    @Test
    public void imProcessRestartRegistersAgainAndTellsTheModule() throws Exception {
        login("alice");
        String cid = createGroup("Trip", "bob");
        Recorder conversation = new Recorder();
        module.setConversationEventListener(cid, conversation);
        Recorder reply = new Recorder();
        // As on a device, unbindService does not call onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Twice: the second restart is heard only through the first one's registration.
        for (int i = 0; i < 2; i++) {
            // The restarted IM process knows no listener until the module registers again.
            ServiceLocator.get(PushService.class).clearConversationListener(cid);
            RemoteServiceConnection im = null;
            for (ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
                if (c instanceof RemoteServiceConnection
                        && "blmRemoteIMService".equals(((RemoteServiceConnection) c).serviceName)) {
                    im = (RemoteServiceConnection) c;
                }
            }
            im.onServiceDisconnected(new ComponentName(app, MultiProcessIMService.class));
            assertTrue(shadowOf(app).getUnboundServiceConnections().contains(im));
            module.sendText(cid, "{\"text\":\"back\"}", reply);
            reply.value();
            assertEquals("onMessagesAdded", conversation.next()[0]);
        }
        // Listening again after the restart keeps one registration: a message arrives once.
        module.setConversationEventListener(cid, conversation);
        module.sendText(cid, "{\"text\":\"once\"}", reply);
        reply.value();
        assertEquals("onMessagesAdded", conversation.next()[0]);
        assertTrue(conversation.idle());
        assertEquals(2, ShadowLog.getLogsForTag("Analytics").stream()
                .filter(log -> log.msg.equals("blmRouter: {\"action\":\"kill\",\"process\":\"im\"}")).count());
    }
}
