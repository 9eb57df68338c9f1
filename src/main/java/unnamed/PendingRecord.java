package unnamed;

import android.text.TextUtils;

import com.autonavi.utils.io.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A record request served while another process records: the bus's PCM is written to the
 * request's file, which is reported on stop; cancel reports onCancel.
 */
public class PendingRecord implements AudioListener {
    public final RecordRequest request;
    public FileOutputStream out;
    public String path;
    public long startTime;

    public PendingRecord(RecordRequest request) {
        this.request = request;
    }

    @Override
    public long getRecordId() {
        return request.getId();
    }

    @Override
    public void start() {
        path = request.getFileName();
        if (TextUtils.isEmpty(path)) {
            path = AudioUtils.buildFilePath(String.valueOf(request.getId())) + ".amr";
        }
        try {
            FileHelper.createNewFile(new File(path));
            out = new FileOutputStream(path);
        } catch (IOException e) {
            request.onUpdate(new RecordException(-3, e));
            return;
        }
        startTime = System.currentTimeMillis();
        request.onStart();
    }

    @Override
    public synchronized void onData(byte[] data, int length) {
        if (out == null || data == null) {
            return;
        }
        try {
            out.write(data, 0, Math.min(length, data.length));
        } catch (IOException e) {
            request.onUpdate(new RecordException(-4, e));
        }
    }

    @Override
    public void stop() {
        if (close()) {
            request.onResult(new AudioRecorder.RecordResult(path, System.currentTimeMillis() - startTime, 0));
        }
    }

    @Override
    public void cancel() {
        if (close()) {
            request.onCancel();
        }
    }

    private synchronized boolean close() {
        if (out == null) {
            return false;
        }
        IOUtil.closeQuietly(out);
        out = null;
        return true;
    }
}
