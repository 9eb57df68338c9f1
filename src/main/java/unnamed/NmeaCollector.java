/*
 * Records NMEA sentences from the GNSS listener into time-stamped batches and writes them out as
 * FlatBuffers. The listener passes each sentence through the keyword filter. recordNmea prefixes
 * each kept sentence with elapsed time and the fix timestamp and collects it. About once a second,
 * flushBatch moves the collected lines into a bounded batch list, and serialize encodes those
 * batches under the inherited write lock. start/stop and resume/pause share the inherited started
 * and resumed flags: whichever of start or resume sets its flag first adds the listener, provided
 * filter keywords exist, and whichever of stop or pause clears the last flag removes it.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.util.TextUtils;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.ArrayList;
import java.util.List;

public class NmeaCollector extends LooperTask2Task {
    /**
     * The constructor's config cast to CollectorConfig, so passing any other TaskConfig2 type
     * throws ClassCastException; read for filterText and maxBatches.
     */
    public CollectorConfig config;
    // 过滤关键词
    public String[] filterKeywords;
    // NMEA缓存
    public List<NmeaBatch<List<String>>> batches = new ArrayList<>();
    // 待复制缓存
    public BatchSwapper<NmeaBatch<List<String>>> pendingBatches = new BatchSwapper<>();
    // 当前累积的原始NMEA行列表
    public List<String> pendingLines = new ArrayList<>();
    // 上一次flush的时间
    public long lastFlushTime;

    public AmapNmeaListener nmeaListener = new AmapNmeaListener() {
        // True once a non-matching sentence has been kept; the next matching sentence resets it,
        // so further non-matches in the same run are dropped.
        public boolean wasFiltered = false;

        @Override
        public void onNmeaReceived(long timestamp,String nmea) {
            // Null or empty sentences are dropped before any state changes.
            if (TextUtils.isEmpty(nmea))return;

            // Elapsed realtime, not the callback timestamp, drives the flush interval; both values
            // end up in the record.
            final long nowMs = AmapContext.getPlatformStatus().getElapsedRealtime();

            // Example: A matches, B and C do not, D matches; A, B and D are recorded, and C is
            // dropped because B already set wasFiltered.
            if (NmeaCollector.matchesFilter(NmeaCollector.this, nmea)) {
                NmeaCollector.appendLine(NmeaCollector.this, nowMs, timestamp, nmea);
                wasFiltered = false;
            } else if (!wasFiltered) {
                NmeaCollector.appendLine(NmeaCollector.this, nowMs, timestamp, nmea);
                wasFiltered = true;
            }
        }
    };

    public NmeaCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config);
        this.config = (CollectorConfig) config;
        // filterText such as "GGA,RMC" becomes ["GGA","RMC"]; with no text, filterKeywords stays
        // null, so start and resume never register the listener and matchesKeyword always returns
        // false.
        if(!TextUtils.isEmpty(this.config.filterText)){
            filterKeywords = this.config.filterText.split(",");
        }
    }

    /**
     * 判断NMEA行是否匹配过滤关键词
     */
    public static boolean matchesFilter(NmeaCollector collector, String nmeaLine) {
        return collector.matchesKeyword(nmeaLine);
    }

    /**
     * 将NMEA行追加到当前批次中
     * 当距离上次flush超过1秒时，自动flush
     */
    public static void appendLine(NmeaCollector collector, long nowMs, long timestamp, String nmeaLine) {
        collector.recordNmea(nowMs, timestamp, nmeaLine);
    }

    /**
     * No timer flushes here: lines stay in pendingLines until a later line arrives past the
     * one-second mark, and that line goes into the batch it closes.
     */
    public final void recordNmea(long nowMs, long timestamp, String nmeaLine) {
        // Record format is elapsed-ms,timestamp,sentence; e.g. nowMs 5000, timestamp 42 and
        // sentence $X give "5000,42,$X".
        String recordLine = nowMs + "," + timestamp + "," + nmeaLine;
        pendingLines.add(recordLine);
        // The first batch starts when its first line arrives.
        if (lastFlushTime == 0) {
            lastFlushTime = nowMs;
        }
        // 检查距离上次flush是否超过1秒
        if (nowMs - lastFlushTime >= 1000) {
            // 复制当前行列表
            List<String> linesCopy = new ArrayList<>(pendingLines);
            // 清空当前列表
            pendingLines.clear();
            // 触发保存
            flushBatch(linesCopy);
            // Set only after flushBatch, which reads lastFlushTime as the batch start; e.g. last
            // flush 3900 and a line at 5000 give 1100 ≥ 1000, so the batch spans 3900 to now and
            // the next one starts at 5000.
            lastFlushTime = nowMs;
        }
    }

    @Override
    public void stop() {
        // Removes the listener only when resume is not also holding it; if resumed, pause removes
        // it later because started is then false.
        if (started && !resumed) {
            AmapContext.getSignalManager().getGnss().removeNmeaListener(nmeaListener);
        }
        started = false;
    }

    /**
     * 保存批次到缓存列表
     */
    public final void flushBatch(List<String> lines) {
        // 加读锁
        rwLock.readLock().lock();
        try {
            // Null or empty lists are ignored, so no empty batch is stored.
            if (null != lines && lines.size() > 0) {
                NmeaBatch<List<String>> b = new NmeaBatch<>();
                b.lines = lines;
                b.startTime = lastFlushTime;
                // startTime is the previous flush, or the first line's time; endTime is the moment
                // of this flush.
                b.endTime = AmapContext.getPlatformStatus().getElapsedRealtime();
                batches.add(b);

                // Keeps at most maxBatches entries by dropping the oldest; e.g. with maxBatches 3,
                // a fourth batch removes index 0.
                if (batches.size() > config.maxBatches) {
                    batches.remove(0);
                }
            }
        } catch (Exception e) {
            ALLog.d(e);
        } finally {
            rwLock.readLock().unlock();
        }
    }

    @Override
    public void start() {
        // Registers only if neither start nor resume has already done so, so the listener is never
        // added twice.
        if (!started && !resumed) {
            if (filterKeywords != null && filterKeywords.length > 0) {
                AmapContext.getSignalManager().getGnss().addNmeaListener(nmeaListener,looper.getLooper());
            }
        }
        started = true;
    }

    public int serialize(FlatBufferBuilder builder) {
        // 整个任务执行期间加写锁（互斥所有读写）
        rwLock.writeLock().lock();
        try {
            // 交换批次缓存
            List<NmeaBatch<List<String>>> recentBatches = pendingBatches.swap(batches);
            int[] batchOffsets = new int[recentBatches.size()];
            for (int i = 0; i < recentBatches.size(); i++) {
                NmeaBatch<List<String>> b = recentBatches.get(i);
                long endTime = b.endTime;
                long startTime = b.startTime;
                List<String> lines = b.lines;
                int[] lineOffsets = new int[lines.size()];
                for (int j = 0; j < lineOffsets.length; j++) {
                    // Null or empty lines are written as empty strings; all strings for a batch
                    // are created before its vector and table, since FlatBuffers cannot create
                    // objects while a table is being built.
                    lineOffsets[j] = builder.createString(TextUtils.isEmpty(lines.get(j))?"":lines.get(j));
                }
                batchOffsets[i] = StatsSnapshotTable.createStatsSnapshot(
                        builder,
                        startTime,
                        endTime,
                        StatsSnapshotTable.createIntVector(builder, lineOffsets)
                );
            }

            // The offset of the vector of snapshot tables is returned, or -1 if anything throws.
            int result = FlatVectorWriter.createVector(builder, batchOffsets);
            // 清空交换缓存
            recentBatches.clear();
            return result;
        } catch (Exception e) {
            ALLog.e(TAG, e);
            return -1;
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    /**
     * 判断行是否包含任意过滤关键词
     */
    public final boolean matchesKeyword(String line) {
        // Substring match against each keyword; an empty keyword, as from "GGA,,RMC", matches
        // every line.
        if (filterKeywords == null || filterKeywords.length <= 0) return false;
        for (String kw : filterKeywords) {
            if (line.contains(kw)) return true;
        }
        return false;
    }

    @Override
    public void resume() {
        /* 最大批次数不超过1时不处理 */
        if (config.maxBatches <= 1) return;
        // If start already registered the listener, only the flag is set, so it is not added
        // twice.
        if (resumed || started) {
            resumed = true;
            return;
        }

        if (filterKeywords != null && filterKeywords.length > 0) {
            AmapContext.getSignalManager().getGnss().addNmeaListener(nmeaListener,looper.getLooper());
        }

        resumed = true;
    }

    @Override
    public void pause() {
        /* 最大批次数不超过1时不处理 */
        if (config.maxBatches <= 1) return;
        if(!resumed){
            return;
        }
        // Keeps the listener while start still holds it; stop removes it later.
        if (!started) {
            AmapContext.getSignalManager().getGnss().removeNmeaListener(nmeaListener);
        }
        resumed = false;
    }
}
