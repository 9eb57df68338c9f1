/*
 * Cuts a live PCM stream into fixed-length segments for detection. onPcmData copies each
 * 160-sample frame into an unbounded queue. A worker thread started by onAudioStart takes the
 * frames and appends them to segmentBuffer. Each full segment is converted to little-endian bytes
 * and passed with order and timing extras to CroManager.detect. onAudioStop clears the state and
 * interrupts the worker, and fields shared between the audio callback and the worker change under
 * the instance lock.
 */
package unnamed;

import com.alibaba.security.wukong.model.AudioSequenceSample;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

public class PcmSegmentConsumer implements AudioLifecycleListener, PcmDataListener, Runnable {
    public volatile boolean running = false;
    public final LinkedBlockingQueue<short[]> frameQueue = new LinkedBlockingQueue<>();
    public volatile long segmentStartTime;
    public volatile short[] segmentBuffer;
    public volatile short[] frameBuffer;
    public volatile int bufferFill;
    public short[] segmentPool;
    public byte[] byteBuffer;
    public Thread workerThread;
    /**
     * Samples per segment: 480000 divided by the number of configured intervals that fit in 60
     * seconds.
     */
    public final int segmentSampleCount;

    public PcmSegmentConsumer() {
        int configInterval = CroManager.getInstance().getCroConfig().intervalSeconds;
        // Clamping turns 0 into 15, values below 10 into 10 and values above 60 into 60. Integer
        // division then groups values: 15 gives divisor 4 and 120000 samples, while 45 gives
        // divisor 1 and the full 480000. Each possible size (480000 over 1 to 6) is a multiple of
        // 160, so whole frames fill a segment exactly.
        if (configInterval == 0) {
            configInterval = 15;
        } else if (configInterval < 10) {
            configInterval = 10;
        } else if (configInterval > 60) {
            configInterval = 60;
        }

        int divisor = configInterval == 60 ? 1 : 60 / configInterval;
        segmentSampleCount = 480000 / divisor;
    }

    public final byte[] toByteArray(short[] shortArray, int sampleCount) {
        // The preallocated byteBuffer is reused only for full-size segments in frame mode;
        // otherwise a new array of two bytes per sample is made. put writes all of shortArray, so
        // sampleCount must equal its length.
        byte[] byteArray = segmentSampleCount == sampleCount ? byteBuffer : null;
        if (byteArray == null) byteArray = new byte[sampleCount * 2];
        ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(shortArray);
        return byteArray;
    }

    @Override
    public void onPcmData(short[] buffer, int bufferSize) {
        if (bufferSize != 160) return;

        final short[] byteArray;
        synchronized (this) {
            if (!running) return;

            // The first frame after a reset stamps the segment start; later segments start at the
            // previous segment's end time.
            if (segmentStartTime <= 0) {
                segmentStartTime = System.currentTimeMillis();
            }

            // The frame is copied so the caller may reuse its buffer; in frame mode the copy is
            // cloned from frameBuffer, otherwise it is a new array.
            byteArray = frameBuffer != null ? frameBuffer.clone() : new short[160];
            System.arraycopy(buffer, 0, byteArray, 0, bufferSize);
        }

        try {
            frameQueue.put(byteArray);
        } catch (InterruptedException e) {
            ErrorReporter2.report(e);
            Thread.currentThread().interrupt();
        }
    }

    public final void emitSegment(short[] shortArray, long startTs, long endTs) {
        byte[] data = toByteArray(shortArray, shortArray.length);

        AudioSequenceInfo audioSequenceInfo = CroManager.getInstance().getCcrcConfig();
        // Without sequence info the segment is dropped, but the caller still resets the buffer for
        // the next one.
        if (audioSequenceInfo == null) {
            log("CroAudioPcmConsumer# startPcmBufferSegmentAsrDetect 失败 getCroAudioRecordSequenceInfo is null ");
            return;
        }

        String orderId = audioSequenceInfo.orderId;
        int segmentIndex = audioSequenceInfo.segmentIndex;

        Map<String, Object> extra = new HashMap<>();
        String adCode = CroManager.getInstance().getConfig().getAdCode();
        extra.put("adcode", adCode);
        // A random UUID replaces a null orderId only in the extras; sampleId and detect receive
        // orderId unchanged.
        extra.put("orderId", orderId != null ? orderId : UUID.randomUUID().toString());
        extra.put("segmentIndex", segmentIndex);
        extra.put("startTs", startTs);
        extra.put("endTs", endTs);
        extra.put("ts", endTs);

        log("CroAudioPcmConsumer#SecondSegment.length=" + data.length + "，extras=" + extra);
        String sampleId = orderId + "_" + UUID.randomUUID().toString();
        AudioSequenceSample pcm = AudioSampleFactory.create(sampleId, sampleId, data, extra);
        CroManager.getInstance().detect(orderId, pcm);
    }

    @Override
    public void onAudioStop(String sessionId) {
        log("CroAudioPcmConsumer#onAudioStop");
        synchronized (this) {
            bufferFill = 0;
            segmentStartTime = 0L;
            segmentPool = null;
            byteBuffer = null;
            frameBuffer = null;
            running = false;
            if (workerThread != null) {
                workerThread.interrupt();
                workerThread = null;
            }
        }
    }

    public final void log(String msg) {
        CroManager.getInstance().log(msg);
    }

    @Override
    public void onAudioStart(String sessionId) {
        log("CroAudioPcmConsumer#onAudioStart");
        synchronized (this) {
            if (segmentBuffer == null) {
                segmentBuffer = new short[segmentSampleCount];
            }
            bufferFill = 0;
            // Frames left from an earlier session are discarded; segmentBuffer is kept across
            // sessions and only its fill count is reset.
            frameQueue.clear();

            boolean frameMode = CroManager.getInstance().getCroConfig().frameMode;
            if (frameMode) {
                segmentPool = new short[segmentSampleCount];
                byteBuffer = new byte[segmentSampleCount * 2];
                frameBuffer = new short[160];
            }

            running = true;
            workerThread = new Thread(this);
            workerThread.start();
        }
    }

    public final void processNextFrame() throws InterruptedException {
        // take blocks outside the lock, so running is checked again afterwards, because a stop may
        // have come while waiting.
        short[] takeArray = frameQueue.take();
        final int bufferSize = takeArray.length;

        synchronized (this) {
            if (!running) return;
            System.arraycopy(takeArray, 0, segmentBuffer, bufferFill, bufferSize);
            bufferFill += bufferSize;
            if (bufferFill >= segmentBuffer.length) {
                // In frame mode the same segmentPool array is reused for every segment; otherwise
                // each segment gets its own copy.
                short[] segmentArray = segmentPool != null ? segmentPool : new short[segmentBuffer.length];
                System.arraycopy(segmentBuffer, 0, segmentArray, 0, segmentBuffer.length);

                long curTs = System.currentTimeMillis();
                emitSegment(segmentArray, segmentStartTime, curTs);

                segmentStartTime = curTs;
                bufferFill = 0;
            }
        }
    }

    @Override
    public void run() {
        // Loops until running is cleared; an interrupt from onAudioStop also ends the thread,
        // after the interrupt flag is restored.
        while (running) {
            try {
                processNextFrame();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
