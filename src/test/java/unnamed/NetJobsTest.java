package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.valdevia.multicloud.api.bean.ApiRequestConfig;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The network jobs through the started program's NetworkClient (AjxNetworkService) against a
 * local server, network state, and the URL/header helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class NetJobsTest {
    private MockWebServer server;
    private NetworkClient client;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        client = ServiceLocator.get(NetworkClient.class);
        String domain = server.url("/").toString().replaceAll("/$", "");
        ApiRequestConfigCache.getInstance().updateConfigs("{\"NET_ECHO\":{\"domain\":\"" + domain
                + "\",\"path\":\"/echo\"}}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String route() {
        ApiRequestConfig config = ServiceLocator.get(ApiConfigProvider.class).getRequestConfig("NET_ECHO");
        return config.getDomain() + config.getPath();
    }

    private static JSONObject request(String url, String method, JSONObject body) throws Exception {
        JSONObject json = new JSONObject();
        json.put("url", url);
        json.put("method", method);
        json.put("aosSign", new JSONObject().put("sign", new org.json.JSONArray().put("_yy_eid").put("_yy_ts")));
        if (body != null) {
            json.put("body", body);
        }
        return json;
    }

    @Test
    public void getAndJsonPostReachTheServerSignedAndErrorsReachTheCaller() throws Exception {
        assertTrue(client instanceof AjxNetworkService);
        assertSame(client, ServiceLocator.get(HttpService.class));
        // GET through fetch, the callers' Bundle form
        server.enqueue(new MockResponse().setBody("hello"));
        JSONObject get = request(route(), "get", null).put("params", new JSONObject().put("q", "a b"));
        BlockingQueue<Bundle> bundles = new LinkedBlockingQueue<>();
        client.fetch(get.toString(), bundles::add);
        Bundle reply = bundles.poll(10, TimeUnit.SECONDS);
        assertEquals(200, reply.getInt("statusCode"));
        assertEquals("hello", reply.getString("response"));
        RecordedRequest recorded = server.takeRequest();
        assertEquals("GET", recorded.getMethod());
        assertEquals("a b", recorded.getRequestUrl().queryParameter("q"));
        assertNotNull(recorded.getRequestUrl().queryParameter("diu"));
        assertTrue(recorded.getHeader("_yy_sign").matches("[0-9a-f]{32}"));
        assertNotNull(recorded.getHeader("_yy_ts"));

        // JSON POST through sendGet: the body carries the request JSON and its commonParams
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        BlockingQueue<HttpResponse> replies = new LinkedBlockingQueue<>();
        String id = client.sendGet(request(route(), "post", new JSONObject().put("a", "1")).toString(), replies::add);
        HttpResponse response = replies.poll(10, TimeUnit.SECONDS);
        assertEquals(200, response.getStatusCode());
        assertEquals("{\"code\":1}", response.getBody());
        recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals(id, recorded.getHeader("_yy_csid"));
        assertEquals("application/json", recorded.getHeader("Content-Type"));
        JSONObject sent = new JSONObject(recorded.getBody().readUtf8());
        assertEquals("1", sent.getString("a"));
        assertEquals("00000000000000000000000000000000", sent.getJSONObject("commonParams").getString("dif"));
        assertTrue(recorded.getHeader("_yy_sign").matches("[0-9a-f]{32}"));

        // An error status reaches onError with the status and the reply
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        BlockingQueue<HttpError> errors = new LinkedBlockingQueue<>();
        client.sendGet(request(route(), "post", null).toString(), new ResponseCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse ok) {
                replies.add(ok);
            }

            @Override
            public void onError(BaseRequest2 failed, HttpError error) {
                errors.add(error);
            }
        });
        HttpError error = errors.poll(10, TimeUnit.SECONDS);
        assertEquals(500, error.code);
        assertEquals("boom", error.response.getBody());
        assertTrue(replies.isEmpty());

        // A host nobody listens on: the Bundle caller gets status -1
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        client.fetch(request("http://127.0.0.1:" + closedPort + "/x", "get", null).toString(), bundles::add);
        assertEquals(-1, bundles.poll(10, TimeUnit.SECONDS).getInt("statusCode"));
    }

    @Test
    public void executorRunsAsManyTasksAtOnceAsTheNetworkAllows() throws Exception {
        NetworkAwareExecutor executor = new NetworkAwareExecutor();
        executor.updatePoolSize(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        java.util.concurrent.CyclicBarrier together = new java.util.concurrent.CyclicBarrier(4);
        List<java.util.concurrent.Future<?>> tasks = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            tasks.add(executor.submit(() -> {
                try {
                    together.await(5, TimeUnit.SECONDS);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
        for (java.util.concurrent.Future<?> task : tasks) {
            task.get(10, TimeUnit.SECONDS);
        }
        // A GPRS link then runs one at a time.
        executor.updatePoolSize(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, executor.getCorePoolSize());
        executor.shutdownNow();
    }

    @Test
    public void syncJsonPostSendsItsJsonAsTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        ApiRequest sync = new ApiRequest(AppContext.getInstance().getConfig(), new java.util.HashMap<>(), false);
        sync.params.setBaseUrl(route());
        sync.setUrl("{\"a\":1}");
        assertEquals("ok", new HurlNetworkImpl().performRequest(sync.buildPostJson("k")).getBody());
        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals("{\"a\":1}", recorded.getBody().readUtf8());
    }

    @Test
    public void sendRequestTellsItsListenerAndForgetsTheRequest() throws Exception {
        server.enqueue(new MockResponse().setBody("x"));
        server.enqueue(new MockResponse().setResponseCode(404));
        BlockingQueue<int[]> results = new LinkedBlockingQueue<>();
        client.sendRequest("k1", request(route(), "get", null).toString(), (status, result) -> results.add(new int[] {status, result}));
        assertArrayEquals(new int[] {200, 1}, results.poll(10, TimeUnit.SECONDS));
        client.sendRequest("k2", request(route(), "get", null).toString(), (status, result) -> results.add(new int[] {status, result}));
        assertArrayEquals(new int[] {404, -1}, results.poll(10, TimeUnit.SECONDS));
        assertTrue(((AjxNetworkService) client).requestManager.requests.isEmpty());
    }

    @Test
    public void downloadLandsOnDiskWithProgressAndCancelStopsIt() throws Exception {
        byte[] data = new byte[64 * 1024];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        server.enqueue(new MockResponse().setBody(new Buffer().write(data)));
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "net/file.bin");
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        List<long[]> progress = new ArrayList<>();
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onStart(long fileLength, Map<String, List<String>> headers, int code) {
                events.add("start " + code + " " + fileLength);
            }

            @Override
            public void onProgress(long done, long total) {
                progress.add(new long[] {done, total});
            }

            @Override
            public void onError(int code, int statusCode) {
                events.add("error " + code);
            }

            @Override
            public void onFinish(DownloadResult result) {
                events.add("finish " + result.getSize());
            }
        };
        JSONObject task = new JSONObject().put("url", server.url("/f").toString()).put("file_path", target.getPath());
        client.startDownload(task.toString(), listener);
        assertEquals("start 200 65536", events.poll(10, TimeUnit.SECONDS));
        assertEquals("finish 65536", events.poll(10, TimeUnit.SECONDS));
        assertArrayEquals(data, Files.readAllBytes(target.toPath()));
        assertEquals(65536, progress.get(progress.size() - 1)[0]);
        assertTrue(progress.size() > 1);

        server.enqueue(new MockResponse().setBody(new Buffer().write(data)).throttleBody(4096, 20, TimeUnit.MILLISECONDS));
        File slow = new File(target.getParentFile(), "slow.bin");
        task.put("url", server.url("/slow").toString()).put("file_path", slow.getPath());
        DownloadListener cancelling = new DownloadListener() {
            @Override
            public void onStart(long fileLength, Map<String, List<String>> headers, int code) {
            }

            @Override
            public void onProgress(long done, long total) {
                client.cancelRequest(slow.getPath());
            }

            @Override
            public void onError(int code, int statusCode) {
                events.add("error " + code);
            }

            @Override
            public void onFinish(DownloadResult result) {
                events.add("finish");
            }
        };
        client.startDownload(task.toString(), cancelling);
        assertEquals("error -3", events.poll(10, TimeUnit.SECONDS));
        assertFalse(slow.exists());
        assertFalse(new File(slow.getPath() + ".tmp").exists());
    }

    @Test
    public void uploadReportsCumulativeBytes() throws Exception {
        server.enqueue(new MockResponse());
        byte[] data = new byte[20000];
        List<long[]> progress = new ArrayList<>();
        ProgressRequestBody body = new ProgressRequestBody(
                okhttp3.RequestBody.create(data, MediaType.get("application/octet-stream")),
                (total, done) -> progress.add(new long[] {done, total}));
        OkHttpClient http = client.getHttpClient();
        http.newCall(new Request.Builder().url(server.url("/up")).post(body).build()).execute().close();
        assertEquals(20000, server.takeRequest().getBodySize());
        long last = 0;
        for (long[] step : progress) {
            assertEquals(20000, step[1]);
            assertTrue(step[0] > last);
            last = step[0];
        }
        assertEquals(20000, last);
    }

    @Test
    public void connectivityChangesReachListenersOncePerRealChange() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        List<NetworkType> seen = new ArrayList<>();
        NetworkListener listener = seen::add;
        client.addObserver(listener);
        seen.clear();

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(NetworkType.G4), seen);

        List<Boolean> connected = new ArrayList<>();
        ConnectivityMonitor monitor = new ConnectivityMonitor(app, connected::add);
        monitor.onStart();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(NetworkType.G4, NetworkType.NONE), seen);
        assertEquals(List.of(false), connected);
        monitor.onStop();
        client.removeObserver(listener);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(2, seen.size());
        assertEquals(List.of(false), connected);
    }

    @Test
    public void httpsRuleAndUrlHeaderHelpers() {
        assertEquals("https://a/b?c=1", HttpsDecisionHelper.toHttpsUrl("http://a/b?c=1"));
        assertEquals("https://a/b", HttpsDecisionHelper.toHttpsUrl("https://a/b"));
        HttpsDecisionHelper helper = HttpsDecisionHelper.getInstance();
        helper.initState(RuntimeEnvironment.getApplication());
        assertTrue(helper.shouldUseHttps(false));
        helper.setFlagOverride(false);

        assertEquals("a+b%7E", UrlEncoder.encodeForm("a b~", StandardCharsets.UTF_8));
        List<QueryParam> params = UrlEncoder.parseParams("a=1&b=x%20y&=z&c");
        assertEquals(3, params.size());
        assertEquals("x y", params.get(1).getValue());
        assertEquals("c", params.get(2).getName());
        assertEquals("a=1&b=x+y", UrlEncoder.encodeParams(params.subList(0, 2), StandardCharsets.UTF_8));

        HttpHeaders headers = new HttpHeaders().add("Foo", "1").add("foo", "2").addHeaderLine("Bar: x");
        assertEquals("1", headers.getHeader("FOO"));
        assertEquals("HTTP/1.1 200 OK\r\nfoo: 1\r\nfoo: 2\r\nBar: x\r\n\r\n", headers.prependStatusLine("HTTP/1.1 200 OK"));
        headers.set("Foo", "3");
        assertEquals("Foo: 3\r\nBar: x\r\n\r\n", headers.toString());

        MultiValueMap map = MultiValueMap.parseSemicolonList("a=1; b=\"2\"; c; a=x=y");
        assertEquals(List.of("1", "x=y"), map.get("a"));
        assertEquals("2", map.getFirstValue("b"));
        assertNull(map.getFirstValue("c"));
    }
}
