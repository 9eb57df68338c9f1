package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.AudioRecord;

import com.valdevia.business.audio.bean.OrderInfo;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The recording jobs of the main process: microphone recording with priorities and limits,
 * rolling segment files and their upload to a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ApiRequestConfigCache.getInstance().updateConfigs("{\"RECORD_UPLOAD\":{\"domain\":\""
                + server.url("/").toString().replaceAll("/$", "") + "\",\"path\":\"/record/upload?v=1\"}}");
        // The microphone: a made-up tone, 20 ms per read as a real one delivers it.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (byte) (i % 64);
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        ShadowAudioRecord.clearSource();
        server.shutdown();
    }

    /** A record request as its caller makes it, keeping what it is told. */
    static class Request implements RecordRequest {
        final long id;
        final int priority;
        final long maxDuration;
        final List<String> events = new CopyOnWriteArrayList<>();
        MediaSource result;

        Request(long id, int priority, long maxDuration) {
            this.id = id;
            this.priority = priority;
            this.maxDuration = maxDuration;
        }

        @Override public long getId() { return id; }
        @Override public int getPriority() { return priority; }
        @Override public long getMaxDuration() { return maxDuration; }
        @Override public int getEncodeType() { return 1; }
        @Override public int getOutputFormat() { return 1; }
        @Override public String getFileName() { return null; }
        @Override public void onStart() { events.add("start"); }
        @Override public void onUpdate(RecordException e) { events.add("error" + e.getCode()); }
        @Override public void onCancel() { events.add("cancel"); }

        @Override
        public void onResult(MediaSource source) {
            result = source;
            events.add("result" + source.getResultCode());
        }
    }

    private static void awaitEvents(Request request, String expected) throws InterruptedException {
        TtsJobsTest.await(() -> request.events.toString().equals(expected));
    }

    @Test
    public void recordStopCancelPreemptAndMaxDuration() throws Exception {
        AudioService audio = AudioRecordManager.getInstance();
        Request first = new Request(1, 1, 0);
        assertEquals(1, audio.record(first));
        awaitEvents(first, "[start]");
        Thread.sleep(100);
        audio.stopRecord(1);
        awaitEvents(first, "[start, result0]");
        File file = new File(first.result.getFilePath());
        assertTrue(file.getPath().endsWith("audio/1.amr"));
        assertTrue(file.length() > 0);

        Request cancelled = new Request(2, 1, 0);
        audio.record(cancelled);
        awaitEvents(cancelled, "[start]");
        audio.cancelRecord(2);
        awaitEvents(cancelled, "[start, cancel]");

        // A higher priority stops the running request (reason 5); an equal one is refused.
        Request low = new Request(3, 1, 0);
        Request high = new Request(4, 2, 0);
        Request equal = new Request(5, 2, 0);
        audio.record(low);
        awaitEvents(low, "[start]");
        AudioManager.OnAudioFocusChangeListener lowFocus = AudioStateManager.getInstance().focusByTag.get("tag_record");
        audio.record(high);
        awaitEvents(low, "[start, result5]");
        awaitEvents(high, "[start]");
        AudioManager manager = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        assertSame(lowFocus, shadowOf(manager).getLastAbandonedAudioFocusListener());
        audio.record(equal);
        awaitEvents(equal, "[error-11]");
        audio.stopRecord(4);
        awaitEvents(high, "[start, result0]");

        Request limited = new Request(6, 1, 500);
        audio.record(limited);
        awaitEvents(limited, "[start]");
        shadowOf(TaskExecutor.getInstance().handler.getLooper()).idleFor(Duration.ofMillis(500));
        awaitEvents(limited, "[start, result1]");

        // A read error is reported and leaves the microphone stopped.
        AudioRecord[] mic = new AudioRecord[1];
        ShadowAudioRecord.setSourceProvider(record -> {
            mic[0] = record;
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                    return AudioRecord.ERROR_INVALID_OPERATION;
                }
            };
        });
        Request failed = new Request(7, 1, 0);
        audio.record(failed);
        TtsJobsTest.await(() -> failed.events.contains("error-4"));
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, mic[0].getRecordingState());
    }

    @Test
    public void rollingEncryptedSegmentFiles() throws Exception {
        List<File> created = new CopyOnWriteArrayList<>();
        List<File> ready = new CopyOnWriteArrayList<>();
        AudioRecorder2 recorder = new AudioRecorder2(AppContext.getInstance(), 5, new RecordFileListener() {
            @Override
            public void onFileCreated(File file) {
                created.add(file);
            }

            @Override
            public void onFileReady(File file) {
                ready.add(file);
            }
        });
        recorder.start();
        byte[] chunk = new byte[1600];
        for (int i = 0; i < 10; i++) {
            recorder.onDataReceived(chunk, chunk.length);
        }
        TtsJobsTest.await(() -> ready.size() == 2 && recorder.frameQueue.isEmpty());
        // A tail short of the 8000-byte snapshot goes to the last file on stop.
        recorder.onDataReceived(chunk, 1000);
        recorder.stop();
        assertEquals(3, created.size());
        assertEquals(created, ready);
        CryptoCodec codec = ServiceLocator.get(CryptoCodec.class);
        byte[] encrypted = codec.encryptBytes(new byte[8000]);
        assertEquals(encrypted.length, created.get(0).length());
        assertEquals(encrypted.length, created.get(1).length());
        assertEquals(codec.encryptBytes(new byte[1000]).length, created.get(2).length());
        assertTrue(created.get(0).getName().endsWith("_0.temp"));
        assertEquals(RecordStorage.getRecordDir(), created.get(0).getParentFile());
    }

    @Test
    public void finishedSegmentsUploadAndAreDeletedOnlyAfterSuccess() throws Exception {
        ServiceLocator.get(AppSettings.class).put("token", "t1");
        AudioSegmentTracker tracker = new AudioSegmentTracker();
        OrderInfo order = new OrderInfo();
        order.orderId = "o1";
        tracker.updateOrderInfo(order);
        tracker.setOrderId("o1");

        File dir = RecordStorage.getRecordDir();
        assertTrue(dir.mkdirs());
        File first = segment(dir, "1700000000000_0.temp", 16000);
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        tracker.onFileCreated(first);
        tracker.onFileReady(first);
        RecordedRequest upload = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("POST", upload.getMethod());
        String path = upload.getPath();
        assertTrue(path, path.startsWith("/record/upload?v=1&orderId=o1&segment=0&last=false"));
        assertTrue(path, path.contains("segmentStartTime=1700000000000&segmentEndTime=1700000010000"));
        assertEquals(16000, upload.getBodySize());
        TtsJobsTest.await(() -> !first.exists());

        // A failed upload keeps the file for the next run; the segment after the order ended is last.
        File last = segment(dir, "1700000010000_0.temp", 1600);
        server.enqueue(new MockResponse().setResponseCode(500));
        tracker.onFileCreated(last);
        tracker.setOrderId("");
        tracker.onFileReady(last);
        assertTrue(server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath().contains("orderId=o1&segment=1&last=true"));
        Thread.sleep(200);
        assertTrue(last.exists());
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        AudioRecordUploader.uploadPendingFiles();
        assertFalse(last.exists());
    }

    private static File segment(File dir, String name, int size) throws Exception {
        File file = new File(dir, name);
        java.nio.file.Files.write(file.toPath(), new byte[size]);
        return file;
    }
}
