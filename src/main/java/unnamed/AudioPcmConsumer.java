/*
 * Collects 160-sample PCM frames from the audio callback and queues copies of them. A worker
 * thread packs the frames into fixed-length segments and passes each one to LocationTracker's
 * onSegment, and also to onRecordSegment, either sharing the segment or building a separate record
 * buffer. onAudioStart allocates the buffers and starts the worker. onPcmData enqueues only while
 * running. onAudioStop resets the counters, empties the queue and interrupts the worker. The
 * callback thread and the worker share the buffers, fill counters and start times, and most
 * updates to them happen under the object's monitor. Timing assumes 8000 samples per second, so
 * 480000 samples span 60 seconds.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * pcm数据消费者，累计到一个分段大小后打包分发到订阅者
 *
 */

public class AudioPcmConsumer implements ResultCallback, FailureResult, Runnable
{
    //累积缓冲区，当累积满一个分段的数据时分发到订阅者分析
    public volatile short[] pendingSegment;
    /**
     * Accumulation buffer for the separate record stream. onAudioStop sets it to null and
     * onAudioStart recreates it; appendRecordSamples does nothing while it is null.
     */
    public volatile short[] recordSegment;
    public final int recordSegmentSize;

    /**
     * Cleared by onAudioStop; once it is false, onPcmData, consumeQueue and the run loop stop
     * handling data.
     */
    public volatile boolean running = false;
    //当前累积缓冲区中已有的数据量
    public volatile int segmentFill = 0;
    //当前分段的起始时间
    public volatile long segmentStartTime = 0;

    /**
     * Start time and fill count of recordSegment, kept the same way as segmentStartTime and
     * segmentFill.
     */
    public volatile long recordStartTime = 0;
    public volatile int recordFill = 0;
    public Thread workerThread;

    // pcm消费队列
    public LinkedBlockingQueue<short[]> queue = new LinkedBlockingQueue<>();
    // 分段大小（采样数）
    public final int segmentSize;

    /**
     * Read once per consumed frame; when false, the record stream is built separately even if both
     * sizes match.
     */
    public volatile boolean enabled = true;

    public AudioPcmConsumer()
    {
        // Clamped to 10..60 seconds; zero and negative values become 10.
        int segmentSeconds = LocationTracker.getInstance().getConfig().segmentSeconds;
        if (segmentSeconds == 0 || segmentSeconds < 10)
        {
           segmentSeconds = 10;            
        }
        else if (segmentSeconds > 60)
        {
            segmentSeconds = 60;
        }
        // 480000 samples is 60 s at 8 kHz, divided by an integer count. 20 s gives 60/20=3 and
        // 160000 samples, while 25 s gives 60/25=2 and 240000 samples (30 s) because of integer
        // division.
        segmentSize = 480000 / (60 / segmentSeconds) ;

        int recordSeconds = LocationTracker.getInstance().getConfig().recordSeconds;
        // Unlike the segment length, zero here defaults to 20 seconds; other values below 10
        // become 10 and values above 60 become 60.
        if (recordSeconds == 0)
        {
            recordSeconds = 20;
        }
        else if (recordSeconds < 10)
        {
            recordSeconds = 10;
        }
        else if (recordSeconds > 60)
        {
            recordSeconds = 60;
        }
        recordSegmentSize = 480000 / (60 / recordSeconds) ;
    }

    @Override
    public void onAudioStart(String token)
    {
        logEvent("SecurityAudioPcmConsumer#onAudioStart");
        synchronized (this)
        {
            // pendingSegment survives onAudioStop and is reused, while recordSegment is nulled
            // there and must be reallocated here.
            if (pendingSegment == null)
            {
                pendingSegment = new short[segmentSize];
            }

            if (recordSegment == null)
            {
                recordSegment = new short[recordSegmentSize];
            }

            running = true;
            //启动工作线程，消费队列中的PCM数据，累积到segment大小后分发
            workerThread = new Thread(this);

            // Each start creates a new worker; onAudioStop interrupted and dropped the previous
            // one.
            workerThread.start();
        }
    }

    @Override
    public void onAudioStop(String token)
    {
        logEvent("SecurityAudioPcmConsumer#onAudioStop");
        synchronized (this)
        {
            recordSegment = null;
            segmentStartTime = 0;
            segmentFill = 0;
            recordStartTime = 0;
            recordFill = 0;
            // Emptying the queue and clearing running under the lock keeps frames from this
            // session out of the next session's first segment.
            queue.clear();
            running = false;
            if (workerThread != null)
            {
                // The interrupt wakes the worker if it is blocked in queue.take, which ends its
                // run loop.
                workerThread.interrupt();
                workerThread = null;
            }
        }
    }

    @Override
    public void onPcmData(short[] pcmData, int size)
    {
        // Only 160-sample frames (20 ms at 8 kHz) are accepted. Every possible segment size (80000
        // to 480000) is an exact multiple of 160.
        if (size != 160)
        {
            return;
        }

        synchronized (this)
        {
            if (!running)
            {
                return;
            }
            // 将传入的音频帧数据拷贝到新的缓冲区中
            short[] frame = new short[size];
            // Queuing a copy means later writes to the caller's array cannot change audio already
            // waiting in the queue.
            System.arraycopy(pcmData, 0, frame, 0, size);
            try
            {
                // The queue is unbounded, so put does not wait for space; the catch reports the
                // interrupt and restores the flag.
                queue.put(frame);
            }
            catch (InterruptedException e)
            {
                ErrorReporter2.report(e);
                Thread.currentThread().interrupt();
            }
        }
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    
    public final void consumeQueue() throws InterruptedException
    {
        // Computed before blocking, so a setEnabled call made during the wait applies from the
        // next frame. When true, one buffer serves both streams and appendRecordSamples is
        // skipped.
        boolean shareSegment = (segmentSize == recordSegmentSize) && enabled;
        //阻塞直到有数据到达队列
        short[] pcmData = queue.take();
        int size = pcmData.length;
        long now = System.currentTimeMillis();
        //若尚未记录起始时间则初始化起始时间
        //segmentStartTime 的初始偏移需要将帧间隔考虑进去，所以在这里进行计算
        if (segmentStartTime == 0)
        {
            // 160 samples * 1000 / 8000 = 20 ms, so the segment is dated from its first sample's
            // capture rather than from when it was dequeued.
            segmentStartTime = now - size * 1000L / 8000;
        }
        
        synchronized (this)
        {
            // Checked again under the lock because onAudioStop may have run while this thread was
            // blocked in take; in that case the frame is discarded.
            if (!running)
            {
                return;
            }
            
            if (segmentFill + size < segmentSize)
            {
                //当累积数据量不足一个分段，只做拷贝
                System.arraycopy(pcmData, 0, pendingSegment, segmentFill, size);
                segmentFill += size;
            }
            else if (segmentFill + size == segmentSize)
            {
                //累积的数据量和当前的数据量正好满一个分段
                System.arraycopy(pcmData, 0, pendingSegment, segmentFill, size);
                // The end time is the dequeue time of the completing frame, and the next segment
                // starts at that same instant.
                dispatchSegment(pendingSegment, segmentSize, segmentStartTime, now, shareSegment);
                //分发完后重置累积缓冲与起始时间
                segmentFill = 0;
                segmentStartTime = now;
            } 
            else if (segmentFill + size > segmentSize)
            {
                //累积超过一个分段，分为2次拷贝和一次分发
                //第一次拷贝
                System.arraycopy(pcmData, 0, pendingSegment, segmentFill, segmentSize - segmentFill); 
                //分发
                dispatchSegment(pendingSegment, segmentSize, segmentStartTime, now, shareSegment);

                //第二次拷贝，把剩余数据放到缓冲区开头
                int overflow = segmentFill + size - segmentSize;
                // Example with segmentSize 80000, segmentFill 79920 and a 160-sample frame: 80
                // samples complete the segment and the other 80 start the next one at index 0.
                System.arraycopy(pcmData, segmentSize - segmentFill, pendingSegment, 0, overflow);
                segmentFill = overflow;
                segmentStartTime = now;
            }

            if (!shareSegment)
            {
                // Fed after the segment buffer, so both streams receive the same frames in the
                // same order.
                appendRecordSamples(pcmData, size, now);
            }
            
        }
    }

    /**
     * Wraps the samples with their time span. Sends them to onSegment, and also to onRecordSegment
     * when one segment serves both streams.
     */
    public final void dispatchSegment(short[] pcmData, int size, long startTime, long endTime, boolean alsoRecord)
    {
        SignalSample signal = new SignalSample(pcmData, size, startTime, endTime);
        LocationTracker.getInstance().onSegment(signal);
        if (alsoRecord)
        {
            LocationTracker.getInstance().onRecordSegment(signal);
        }
    }

    public final void dispatchRecordSegment(short[] pcmData, int size, long startTime, long endTime)
    {
        SignalSample signal = new SignalSample(pcmData, size, startTime, endTime);
        LocationTracker.getInstance().onRecordSegment(signal);
    }

    /**
     * Same three-way fill, dispatch and carry-over as consumeQueue, applied to recordSegment. In
     * this file it is called only inside consumeQueue's synchronized block.
     */
    public final void appendRecordSamples(short[] pcmData, int size, long endTime)
    {
        if (recordSegment == null)
        {
            return;
        }
        if (recordStartTime == 0)
        {
            recordStartTime = endTime - size * 1000L / 8000;
        }

        if (recordFill + size < recordSegmentSize)
        {
            System.arraycopy(pcmData, 0, recordSegment, recordFill, size);
            recordFill += size;
        }
        else if (recordFill + size == recordSegmentSize)
        {
            System.arraycopy(pcmData, 0, recordSegment, recordFill, size);
            dispatchRecordSegment(recordSegment, recordSegmentSize, recordStartTime, endTime);
            recordFill = 0;
            recordStartTime = endTime;
        }
        else if (recordFill + size > recordSegmentSize)
        {
            System.arraycopy(pcmData, 0, recordSegment, recordFill, recordSegmentSize - recordFill);
            dispatchRecordSegment(recordSegment, recordSegmentSize, recordStartTime, endTime);
            int overflow = recordFill + size - recordSegmentSize;
            System.arraycopy(pcmData, recordSegmentSize - recordFill, recordSegment, 0, overflow);
            recordFill = overflow;
            recordStartTime = endTime;
        }
    }

    public final void logEvent(String message)
    {
        LocationTracker.getInstance().log(message);
    }

    @Override
    public void run()
    {
        // Loops until running is cleared or the thread is interrupted; an interrupt during take
        // ends the loop through the catch.
        while (running)
        {
            try
            {
                consumeQueue();
            }
            catch (InterruptedException e)
            {
                //线程中断退出循环
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

}
