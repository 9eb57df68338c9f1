/*
 * A Handler that receives audio, IMU, GPS, order and transcript messages on its Looper, keeps
 * bounded recent histories of them and passes each sample on to a matching reporter or processor.
 * handleMessage unpacks each Bundle by msg.what and calls one cache or report method. The public
 * submit methods instead call the reporters directly on the caller's thread. Audio is split into
 * 8000-sample frames held under a read-write lock, so getAudioSamples can assemble a time window
 * while cacheAudio appends. The audio list is capped at 240 frames and the GPS and IMU lists at
 * 600 items.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sophon.securitydefence.bean.GpsInfo;
import com.sophon.securitydefence.bean.IMUInfo;
import com.sophon.securitydefence.bean.OrderInfo;
import com.sophon.securitydefence.service.SecurityDefenceService;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SecurityHandler extends Handler {

    /**
     * Guards audioCache: cacheAudio takes the write lock and getAudioSamples the read lock. The
     * shown code uses the other lists without it.
     */
    public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();


    /**
     * One frame of 8000 samples. Its timestamp is the batch start plus 1000 times the frame's
     * index within the batch.
     */
    public static class AudioFrame {
        public short[] samples;
        public long timestamp;
    }

    public final String tag = LogSource.class.getName();
    public AudioProcessor audioProcessor;
    public LinkedList<AudioFrame> audioCache = new LinkedList<>();
    public LinkedList<GpsInfo> gpsCache = new LinkedList<>();
    public LinkedList<IMUInfo> accCache = new LinkedList<>();
    public LinkedList<IMUInfo> gyroCache = new LinkedList<>();
    public LinkedList<IMUInfo> magCache = new LinkedList<>();

    public OrderTracker orderHandler = new OrderTracker();
    public GpsReporter gpsReporter = new GpsReporter();
    public ImuReporter imuReporter = new ImuReporter();
    public EventReporter eventReporter = new EventReporter();
    public StatusReporter statusReporter = new StatusReporter();
    public RecordReporter recordReporter = new RecordReporter();
    public Forwarder asrProcessor = new Forwarder();

    public SecurityHandler(@NonNull Looper looper) {
        super(looper);
        new LinkedList<>();
        new HashMap<>();
        audioProcessor = new AudioProcessor();

    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Each case reads its own Bundle keys. Cases without braces share the switch's scope, so
        // their local Bundle variables need distinct names.
        switch (msg.what) {
            case 1: {
                Bundle data = msg.getData();
                cacheAudio(
                    data.getShortArray("audio_data"), data.getInt("len"),
                    data.getLong("start_time"), data.getLong("end_time"), data.getInt("audio_id"));
                break;
            }
            case 7: {
                Bundle data = msg.getData();
                cacheAcc((IMUInfo) data.getSerializable("imu_acc_info"));
                break;
            }
            case 8:
                Bundle data = msg.getData();
                cacheGyro((IMUInfo) data.getSerializable("imu_gyr_info"));
                break;
            case 9:
                Bundle data1 = msg.getData();
                cacheMag((IMUInfo) data1.getSerializable("imu_mag_info"));
                break;
            case 2: {
                Bundle data2 = msg.getData();
                cacheGps((GpsInfo) data2.getSerializable("gps_info"));
                break;
            }
            case 10: {
                Bundle data3 = msg.getData();
                cacheOrder((OrderInfo) data3.getSerializable("order_info"), data3.getLong("timestamp"));
                break;
            }
            case 5:
                Bundle data4 = msg.getData();
                reportStatus(data4.getInt("code"), data4.getString("value"), data4.getLong("timestamp"));
                break;
            case 6:
                Bundle data5 = msg.getData();
                reportRecord(data5.getString("id"), data5.getString("text"), data5.getLong("timestamp"));
                break;
            case 4:
                Bundle data6 = msg.getData();
                reportDataResult(data6.getString("data_type"), data6.getString("result"));
                break;
            case 11: {
                Bundle data7 = msg.getData();
                submitAsrSample(
                    data7.getShortArray("audio_data"), data7.getInt("len"),
                    data7.getLong("start_time"), data7.getLong("end_time"), data7.getInt("audio_id"),
                    data7.getString("data_id"), data7.getString("extra_info"));
                break;
            }
            default:
                break;
        }
    }

    /**
     * This and the other submit methods skip the message queue and run on the caller's thread.
     */
    public void submitImuRecord(ImuData result) {
        imuReporter.cache(result);
    }

    public void submitStatus(StatusData data) {
        statusReporter.report(data);
    }

    public void submitEvent(EventData item) {
        eventReporter.submit(item);
    }

    public void submitRecord(RecordData info) {
        recordReporter.submit(info);
    }

    public void submitTextData(TextData data) {
        asrProcessor.setSink(data);
    }

    public void submitOrderData(OrderData result) {
        orderHandler.submit(result);
    }

    public void submitAudioSample(AudioSampleData result) {
        audioProcessor.submit(result);
    }

    public void submitGpsSample(GpsSampleData result) {
        gpsReporter.report(result);
    }

    /**
     * Collects every cached frame whose timestamp lies in [start, end], inclusive, in cache order,
     * and joins their samples. For example, frames at 1000, 2000 and 3000 with start 1500 and end
     * 3000 match two frames, giving 16000 samples.
     */
    public short[] getAudioSamples(long start, long end) {
        lockRead();
        try {
            int count = 0;

            for (AudioFrame frame : audioCache) {
                if (frame.timestamp >= start && frame.timestamp <= end) {
                    count++;
                }
            }

            // With no match, it logs the window, the cache size and the first and last frame
            // timestamps, then returns null. On an empty cache getFirst throws; the catch stops
            // that, so only the window and size are logged.
            if (count == 0) {
                StringBuilder text = new StringBuilder();
                try {
                    AudioFrame firstFrame = audioCache.getFirst();
                    long ts = firstFrame == null ? -1 : firstFrame.timestamp;
                    text.append(",cache1 ts:").append(ts);
                    AudioFrame lastFrame = audioCache.getLast();
                    long ts1 = lastFrame != null ? lastFrame.timestamp : -1;
                    text.append(",cache2 ts:").append(ts1);
                } catch (Exception ignored) {
                }
                SecurityDefenceService.getInstance().log(tag, 6, "starttime:" + start + ",endtime:" + end + ",cache len:" + audioCache.size() + text.toString());
                return null;
            }

            int totalLen = count * 8000;
            short[] audio = new short[totalLen];
            int offset = 0;
            for (AudioFrame af : audioCache) {
                if (af.timestamp >= start && af.timestamp <= end) {
                    System.arraycopy(af.samples, 0, audio, offset, 8000);
                    offset += 8000;
                }
            }
            return audio;

        } finally {
            unlockRead();
        }

    }

    /**
     * Splits data into whole 8000-sample frames, so data must hold at least num*8000 samples or
     * arraycopy throws. For len 20000, two frames are cached, the last 4000 samples are left out
     * and a warning is logged.
     */
    public final void cacheAudio(short[] data, int len, long start, long end, int id) {
        if (data == null) {
            SecurityDefenceService.getInstance().log(tag, 6, "audio data is null!");
            return;
        }
        lockWrite();

        try {
            int num = len / 8000;
            for (int i = 0; i < num; i++) {
                short[] sh = new short[8000];
                System.arraycopy(data, i * 8000, sh, 0, 8000);
                AudioFrame audioSample = new AudioFrame();
                audioSample.samples = sh;
                audioSample.timestamp = start + i * 1000L;
                audioCache.add(audioSample);
            }
            int realLen = num * 8000;
            if (realLen < len) {
                SecurityDefenceService.getInstance().log(tag, 5, "audio data is not 8000hz!");
            }

            // Drops the oldest frames from the head until at most 240 remain.
            while (audioCache.size() > 240) {
                audioCache.pop();
            }

            // audioProcessor receives the whole buffer, including samples left out of the frame
            // cache, while the write lock is still held.
            audioProcessor.cache(data, len, start, end, id);
        } finally {
            unlockWrite();
        }
    }


    /**
     * The IMU reporter sees all three lists on every accelerometer sample, before trimming, so
     * accCache may hold 601 items at that moment. Gyroscope and magnetometer samples only update
     * their own lists.
     */
    public final void cacheAcc(IMUInfo sample) {
        accCache.add(sample);

        imuReporter.report(accCache, gyroCache, magCache);

        while (accCache.size() > 600) {
            accCache.pop();
        }
    }

    public final void cacheGyro(IMUInfo sample) {
        gyroCache.add(sample);

        while (gyroCache.size() > 600) {
            gyroCache.pop();
        }
    }

    public final void cacheMag(IMUInfo sample) {
        magCache.add(sample);

        while (magCache.size() > 600) {
            magCache.pop();
        }
    }

    /**
     * Unlike cacheAcc, this trims the list to 600 before reporting it.
     */
    public final void cacheGps(GpsInfo sample) {
        gpsCache.add(sample);

        while (gpsCache.size() > 600) {
            gpsCache.pop();
        }

        gpsReporter.report(gpsCache);
    }

    public final void reportStatus(int type, String msg, long timestamp) {
        statusReporter.report(type, msg, timestamp);
    }

    public final void cacheOrder(OrderInfo data, long timestamp) {
        orderHandler.submit(data, timestamp);
    }


    /**
     * Null data or a zero length is logged and dropped. Otherwise all arguments pass to the
     * Forwarder unchanged.
     */
    public final void submitAsrSample(short[] data, int len, long start, long end, int id, String dataId, String extraInfo) {
        if (data == null || len == 0) {
            SecurityDefenceService.getInstance().log(tag, 6, "asr sample data is null!");
            return;
        }

        asrProcessor.forward(data, len, start, end, id, dataId, extraInfo);
    }


    /**
     * Drops the result silently if either string is empty.
     */
    public final void reportDataResult(String type, String msg) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        eventReporter.report(type, msg);
    }

    /**
     * handleMessage passes the message's "timestamp" value as recordId. An empty id, empty text or
     * a zero value drops the record without logging.
     */
    public final void reportRecord(String reqid, String voiceData, long recordId) {
        if (TextUtils.isEmpty(reqid)) {
            return;
        }
        if (TextUtils.isEmpty(voiceData)) {
            return;
        }
        if (recordId == 0) {
            return;
        }


        recordReporter.report(reqid, voiceData, recordId);
    }

    /**
     * Each lock must be paired with its unlock in a finally block, as getAudioSamples and
     * cacheAudio do. ReentrantReadWriteLock cannot upgrade a held read lock to a write lock.
     */
    public void lockRead() {
        lock.readLock().lock();
    }

    public void unlockRead() {
        lock.readLock().unlock();
    }

    public void lockWrite() {
        lock.writeLock().lock();
    }

    public void unlockWrite() {
        lock.writeLock().unlock();
    }
}
