package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files on its own threads. A task streams its URL to a ".tmp" file beside its target
 * with progress events and renames it when complete. Errors: -1 bad task, -2 the same target is
 * already downloading, -3 cancelled, -4 I/O failure, -5 HTTP error (with its status).
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public final Map<String, DownloadTask> running = new ConcurrentHashMap<>();
    public final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "DownloadManager");
        thread.setDaemon(true);
        return thread;
    });
    public Context context;

    public static DownloadManager get() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void enqueue(DownloadTask task, DownloadListener listener) {
        if (task == null || task.url == null) {
            listener.onError(-1, 0);
            return;
        }
        if (running.putIfAbsent(task.filePath, task) != null) {
            listener.onError(-2, 0);
            return;
        }
        executor.execute(() -> {
            try {
                download(task, listener);
            } finally {
                running.remove(task.filePath, task);
            }
        });
    }

    /** Stops the download of the URL or target path given. */
    public void cancel(String key) {
        for (DownloadTask task : running.values()) {
            if (key != null && (key.equals(task.url) || key.equals(task.filePath))) {
                task.cancelled = true;
            }
        }
    }

    public void deleteFile(String path) {
        cancel(path);
        new File(path).delete();
    }

    private void download(DownloadTask task, DownloadListener listener) {
        File target = new File(task.filePath);
        File temp = new File(task.filePath + ".tmp");
        int code = 0;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(task.url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            for (Map.Entry<String, String> header : task.headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            code = conn.getResponseCode();
            long total = conn.getContentLengthLong();
            listener.onStart(total, conn.getHeaderFields(), code);
            if (code >= 400) {
                listener.onError(-5, code);
                return;
            }
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            long done = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (task.cancelled) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    listener.onProgress(done, total);
                }
            }
            if (task.cancelled) {
                temp.delete();
                listener.onError(-3, code);
                return;
            }
            target.delete();
            if (!temp.renameTo(target)) {
                throw new java.io.IOException("cannot move " + temp);
            }
            listener.onFinish(new DownloadResult(target, code));
        } catch (Exception e) {
            temp.delete();
            listener.onError(-4, code);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
