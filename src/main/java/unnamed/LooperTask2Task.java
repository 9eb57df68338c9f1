package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Base of the collectors GatherManager builds on its looper. start/stop (the session) and
 * resume/pause (the conditions) share one registration with the signal source; samples are kept
 * as text lines until serialize writes them as RecordBuilder5 tables (elapsed, wall time, line,
 * type) and clears them.
 */
public abstract class LooperTask2Task {
    public String TAG = getClass().getSimpleName();
    public AmapLooper looper;
    public TaskConfig2 taskConfig;
    public boolean started;
    public boolean resumed;
    public ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    public List<long[]> times = new ArrayList<>();
    public List<String> samples = new ArrayList<>();

    public LooperTask2Task(AmapLooper looper, TaskConfig2 taskConfig) {
        this.looper = looper;
        this.taskConfig = taskConfig;
    }

    /** Starts listening to the signal source. */
    public void register() {
    }

    /** Stops listening to the signal source. */
    public void unregister() {
    }

    public void start() {
        if (!started && !resumed) {
            register();
        }
        started = true;
    }

    public void stop() {
        if (started && !resumed) {
            unregister();
        }
        started = false;
    }

    public void resume() {
        if (!started && !resumed) {
            register();
        }
        resumed = true;
    }

    public void pause() {
        if (resumed && !started) {
            unregister();
        }
        resumed = false;
    }

    public void addSample(String line) {
        rwLock.writeLock().lock();
        try {
            times.add(new long[] {AmapContext.getPlatformStatus().getElapsedRealtime(),
                    AmapContext.getPlatformStatus().getCurrentTimeMillis()});
            samples.add(line);
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    /** The vector of samples gathered since the last call, or -1 when there are none. */
    public int serialize(FlatBufferBuilder builder) {
        rwLock.writeLock().lock();
        try {
            if (samples.isEmpty()) {
                return -1;
            }
            int type = taskConfig == null ? 0 : taskConfig.type;
            int[] offsets = new int[samples.size()];
            for (int i = 0; i < offsets.length; i++) {
                int line = builder.createString(samples.get(i));
                offsets[i] = RecordBuilder5.createRecord(builder, times.get(i)[0], times.get(i)[1], line, type);
            }
            samples.clear();
            times.clear();
            return RecordBuilder5.createIntVector(builder, offsets);
        } finally {
            rwLock.writeLock().unlock();
        }
    }
}
