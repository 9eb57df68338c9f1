package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records from an audio source to its output file on its own thread. The listener hears
 * onStart, then onResult with the file once stopped (the stop reason as result code), or
 * onUpdate when reading or writing fails.
 */
public class AudioRecorder {
    public MicAudioSource source;
    public int sampleRate = 8000;
    public FileOutput output;
    public TaskListener listener;
    public FileOutputStream out;
    public Thread thread;
    public volatile boolean running;
    public long startTime;
    public long bytes;

    public void setAudioSource(MicAudioSource source) {
        this.source = source;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setOutput(FileOutput output) {
        this.output = output;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public void prepare() throws RecordException {
        try {
            java.io.File file = new java.io.File(output.path);
            FileHelper.createNewFile(file);
            out = new FileOutputStream(file);
        } catch (IOException e) {
            throw new RecordException(-3, e);
        }
        source.open(sampleRate);
    }

    public void start() throws RecordException {
        source.start();
        running = true;
        startTime = System.currentTimeMillis();
        thread = new Thread(this::readLoop, "AudioRecorder");
        thread.start();
        listener.onStart();
    }

    private void readLoop() {
        byte[] buffer = new byte[sampleRate / 50 * 2];
        while (running) {
            int count = source.read(buffer, buffer.length);
            try {
                if (count < 0) {
                    throw new IOException("read error " + count);
                }
                synchronized (this) {
                    if (running) {
                        out.write(buffer, 0, count);
                        bytes += count;
                    }
                }
            } catch (IOException e) {
                synchronized (this) {
                    if (running) {
                        running = false;
                        source.stop();
                        StreamUtils.closeQuietly(out);
                    }
                }
                listener.onUpdate(new RecordException(-4, e));
                return;
            }
        }
    }

    public void stop() throws RecordException {
        stopWithReason(0);
    }

    /** Ends the recording and reports the file with reason as its result code (2 = cancelled). */
    public void stopWithReason(int reason) throws RecordException {
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
        }
        try {
            thread.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        source.stop();
        try {
            out.close();
        } catch (IOException e) {
            throw new RecordException(-4, e);
        }
        long duration = System.currentTimeMillis() - startTime;
        listener.onResult(new RecordResult(output.path, duration, reason));
    }

    public void release() {
        source.release();
    }

    /** The recorded file with its duration and the stop reason. */
    public static class RecordResult implements MediaSource {
        public final String path;
        public final long duration;
        public final int resultCode;

        public RecordResult(String path, long duration, int resultCode) {
            this.path = path;
            this.duration = duration;
            this.resultCode = resultCode;
        }

        @Override
        public int getIndex() {
            return 0;
        }

        @Override
        public String getFilePath() {
            return path;
        }

        @Override
        public long getDuration() {
            return duration;
        }

        @Override
        public int getResultCode() {
            return resultCode;
        }
    }
}
