package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.alibaba.security.ccrc.service.CcrcService;
import com.alibaba.security.wukong.model.AudioSequenceSample;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The record process's jobs: CRO with its risk SDK, PCM segmenting for CRO and the security SDK,
 * the cached SDK log re-send and the ALC log upload, against routes on a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class CroJobsTest {
    private MockWebServer server;
    private KeyValueStore store;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        String domain = server.url("/").toString().replaceAll("/$", "");
        ApiRequestConfigCache.getInstance().updateConfigs("{\"ASR_ADD_SEGMENT\":{\"domain\":\"" + domain
                + "\",\"path\":\"/asr/segment\"},\"LOG_ALC2\":{\"domain\":\"" + domain + "\",\"path\":\"/alc\"}}");
        store = ServiceLocator.get(KeyValueStore.class);
        store.putString("ajx_settings", "ajx_cloud_nativeCloud",
                "{\"COMMON\":{\"audioRecordCROConfig\":{\"enable\":true,\"intervalSeconds\":10,\"frameMode\":true}}}");
        store.putString("SharedPreferences", "login_token_key", "token");
        AppContext.getInstance().getConfig().put("cityCode", "110100");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static CroManager startRecordProcess() throws InterruptedException {
        TtsJobsTest.startedService("blmRemoteRecordService", CroServiceImpl.class,
                () -> ServiceLocator.get(StartupModule.class).recordTrace("start"));
        CroManager cro = CroManager.getInstance();
        TtsJobsTest.await(() -> cro.hasInited && cro.croEnabled);
        return cro;
    }

    private static CcrcService scene(CroManager cro) {
        return CcrcService.getService(cro.sceneName);
    }

    @Test
    public void croActivatesDetectsPcmSegmentsAndUploadsTheAsrResultWhenItCannotRun() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        CroManager cro = startRecordProcess();
        MessageBus bus = ServiceLocator.get(MessageBus.class);
        // Not activated: the recording's ASR result goes up itself, reason 3 (CRO not ready).
        cro.sendAudioRecordResult("{\"recordId\":\"r1\",\"filePath\":\"/r1.amr\",\"sampleRate\":8000}");
        RecordedRequest fallback = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("/asr/segment", fallback.getPath());
        String body = fallback.getBody().readUtf8();
        assertTrue(body, body.contains("r1") && body.contains("\"nonsupportType\":3"));

        // The order's recording starts: CRO is activated for it and its 8 kHz frames become
        // 10 s segments for CRO's detection and the security SDK.
        cro.setCcrcConfig("{\"orderId\":\"o1\",\"segmentIndex\":2}");
        bus.postSession("o1", true);
        assertEquals("o1", scene(cro).activePid);
        assertEquals(1, cro.croStatus.get());
        int detected = scene(cro).samples.size();
        int sampled = LocationTracker.getInstance().segments.size();
        short[] frame = new short[160];
        short[] expected = new short[80000];
        for (int i = 0; i < 500; i++) {
            Arrays.fill(frame, (short) i);
            Arrays.fill(expected, i * 160, i * 160 + 160, (short) i);
            bus.postPcm(frame, 160);
        }
        TtsJobsTest.await(() -> scene(cro).samples.size() > detected
                && LocationTracker.getInstance().segments.size() > sampled);
        AudioSequenceSample sample = (AudioSequenceSample) scene(cro).samples.get(detected);
        assertEquals(80000 * 2, sample.data.length);
        short[] samples = new short[80000];
        ByteBuffer.wrap(sample.data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        assertArrayEquals(expected, samples);
        assertEquals("o1", sample.extras.get("orderId"));
        assertEquals(2, sample.extras.get("segmentIndex"));
        assertEquals(80000, LocationTracker.getInstance().segments.get(sampled).rate);
        // A second order's recording starts while o1's is active: the activation reports o2.
        cro.recordListener.onRecordStart("o2");
        assertEquals("o2", scene(cro).activePid);
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.contains("activateSuccess") && log.msg.contains("orderId=o2")));
        bus.postSession("o1", false);
        assertNull(scene(cro).activePid);
    }

    @Test
    public void cachedSdkLogsAreResentAndRemovedOnlyAfterSuccess() throws Exception {
        store.putString("save_cro_data", "asrSdkLog_1", "{\"orderId\":\"o4\",\"body\":\"sdk log\",\"ts\":1}");
        store.putString("save_cro_data", "asrRuleConfigData_2", "{\"orderId\":\"o4\",\"body\":\"rules\",\"ts\":2}");
        // Risk data goes to the URL it names (ride-hailing mode), its fields under the segment's names.
        store.putString("save_cro_data", "asrRiskData_3", "{\"body\":\"risk\",\"serviceType\":\"car\","
                + "\"standardSource\":\"std\",\"itinerarySign\":2,\"domain\":3,\"orderType\":4,\"url\":\""
                + server.url("/risk") + "\"}");
        List<String> risk = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                if (request.getPath().equals("/risk")) {
                    risk.add(body);
                }
                boolean ok = body.contains("sdk log") || request.getPath().equals("/risk");
                return ok ? new MockResponse().setBody("{\"code\":1}") : new MockResponse().setResponseCode(500);
            }
        });
        startRecordProcess();
        TtsJobsTest.await(() -> server.getRequestCount() == 3
                && store.getString("save_cro_data", "asrSdkLog_1", null) == null
                && store.getString("save_cro_data", "asrRiskData_3", null) == null);
        assertNotNull(store.getString("save_cro_data", "asrRuleConfigData_2", null));
        JSONObject sent = new JSONObject(risk.get(0));
        assertEquals("risk", sent.getString("content"));
        assertEquals("car", sent.getString("serviceType"));
        assertEquals("std", sent.getString("standardSource"));
        assertEquals(2, sent.getInt("itinerarySign"));
        assertEquals(3, sent.getInt("domainType"));
        assertEquals(4, sent.getInt("orderType"));
    }

    @Test
    public void alcLogUploadIsASignedGzipJsonPost() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "diu1");
        server.enqueue(new MockResponse().setBody("reply"));
        AlcRecordUploader uploader = new AlcRecordUploader(AppContext.getInstance());
        String result = uploader.requestSynchronous("alc log", 0, "", 0);
        RecordedRequest request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("/alc", request.getPath());
        assertEquals("gzip", request.getHeader("Content-Encoding"));
        assertNotNull(request.getHeader("_yy_sign"));
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(request.getBody().readByteArray()));
        String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        CryptoCodec codec = ServiceLocator.get(CryptoCodec.class);
        assertEquals(codec.hashText("reply"), result);
        assertFalse(json.isEmpty());
        assertNull(uploader.requestSynchronous("", 0, "", 0));
    }
}
