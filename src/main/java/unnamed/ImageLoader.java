/*
 * Loads an image for a URL and delivers it as a bitmap or GIF to lifecycle callbacks. PushService
 * first maps the URL to a key, and a memory-cache hit is answered at once. Otherwise, concurrent
 * requests for the same key are merged into one LoadTask run on the engine executor. The task
 * tries the disk cache, then has PushService download a file, decodes it on the IO scheduler and
 * fills both caches. Results go to the main thread, and pendingTasks is guarded by locking on the
 * map itself, including inside LoadTask.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.utils.os.UiExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

public class ImageLoader {

    public static void log(String message) {
        logToServer(message);
    }
    /**
     * A put that throws is reported, and whatever fields were already added are still sent.
     */
    public static void logToServer(String log) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("msg", log);
            extra.put("group", "paas.im");
            extra.put("from", "IMLogUtil.log");
            extra.put("level", "");
        } catch (Exception e) {
            ErrorReporter2.report(e);
        }
        ServiceLocator.get(IPaasLoggingService.class).log("IMImageLoader", extra.toString());
    }

    /**
     * Maps a cache key to the task loading it. Every read or write holds this map's lock,
     * including cancel and addCallback in LoadTask.
     */
    public final Map<String, LoadTask> pendingTasks = new HashMap<>();
    public final MemoryCache memoryCache;
    public final DiskCache diskCache;
    public final ExecutorService executor;

    /**
     * The caches and executor come from the Engine shared for this context, while the disk cache
     * belongs to this loader.
     */
    public ImageLoader(Context context) {
        Engine engine = Engine.getInstance(context);
        memoryCache = engine.getMemoryCache();
        diskCache = new DiskCache();
        executor = engine.getExecutor();
    }

    public static ImageLoader getInstance() {
        return InstanceHolder.get();
    }

    /**
     * INSTANCE is created when getInstance first runs, under the JVM's class-initialization lock.
     * ConfigService must be registered by then.
     */
    public static class InstanceHolder {
        public static final ImageLoader INSTANCE;
        public static ImageLoader get() {
            return INSTANCE;
        }
        static {
            ConfigService configService = ServiceLocator.get(ConfigService.class);
            INSTANCE = new ImageLoader(configService.getConfig().getContext());
        }
    }

    /**
     * 加载图片
     *
     * @param url      图片的url
     * @param callback 加载回调
     */
    public void loadImage(@NonNull String url, @NonNull ConnectivityLifecycle callback) {
        if (url.startsWith("")) {
            url = url.substring(3);
        }
        final String finalUrl = url;
        // The key arrives asynchronously in the "result" entry of the response Bundle.
        ServiceLocator.get(PushService.class).fetchImage(url, new ResultCallback3() {
            @Override
            public void onResult(Bundle response) {
                String key = response.getString("result");
                // A missing or empty key is treated as not logged in: error -4 goes straight to
                // the callback on the response thread, without posting to the main thread.
                if (TextUtils.isEmpty(key)) {
                    ApiError error = new ApiError(
                            -4,
                            String.format("%s, you are not login.", "load image fail, url: " + finalUrl)
                    );
                    callback.onError(error);
                    return;
                }
                ImageResult memoryResult = getFromMemory(key);
                // A memory hit skips the task machinery entirely, so it never joins or creates a
                // pending task.
                if (memoryResult != null) {
                    postNotifySuccess(memoryResult, callback, null);
                    return;
                }

                LoadTask task;
                // Lookup and insert share one lock, so two requests for the same key cannot both
                // create tasks.
                synchronized (pendingTasks) {
                    LoadTask pendingTask = pendingTasks.get(key);
                    // addCallback returns false once the task has finished and cancelled itself,
                    // and a new task then replaces it under the same key.
                    if (pendingTask != null && pendingTask.addCallback(callback)) {
                        // 已添加到负责任务中。
                        return;
                    }

                    // 无待处理任务，新建并处理
                    task = new LoadTask(pendingTasks, finalUrl, key, callback);
                    pendingTasks.put(key, task);
                }

                // Submission happens outside the lock, so the executor never runs while the map is
                // held.
                executor.submit(task);
            }
        });
    }

    /**
     * Auto-close is off so the caller keeps ownership of the stream. The GIF sniff reads within
     * the 1024-byte mark and then rewinds, so the decoder sees the stream from its start. Exactly
     * one of gif or bitmap is set.
     */
    public static ImageResult decode(InputStream stream) throws IOException {
        MarkStream in = new MarkStream(stream);
        in.setAutoClose(false);
        final long mark = in.savePosition(1024);
        boolean gif = ByteStreams.isGif(in);
        in.reset(mark);
        if (gif) {
            GifDrawable ret = decodeGif(in);
            ImageResult result = new ImageResult();
            result.gif = ret;
            return result;
        }
        Bitmap bitmap = decodeBitmap(in);
        ImageResult result = new ImageResult();
        result.bitmap = bitmap;
        return result;
    }

    /**
     * The whole stream is read into memory before the GIF is built.
     */
    public static GifDrawable decodeGif(@NonNull InputStream in) throws IOException {
        byte[] data = ByteStreams.readBytes(in);
        return new GifDrawable(data);
    }

    /**
     * An OutOfMemoryError is reported and rethrown as IOException, so callers deliver an ordinary
     * load error instead of crashing.
     */
    public static Bitmap decodeBitmap(@NonNull MarkStream in) throws IOException {
        byte[] data;
        try {
            data = ByteStreams.readBytes(in);
        } catch (OutOfMemoryError error) {
            ErrorReporter2.report(error);
            throw new IOException("Failed to decode stream, oom.");
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (OutOfMemoryError error) {
            ErrorReporter2.report(error);
            throw new IOException("Failed to decode stream, oom.");
        }
        // BitmapFactory returns null for data it cannot decode, and that case is turned into an
        // IOException here.
        if (bitmap == null) {
            throw new IOException("Failed to decode stream.");
        }
        return bitmap;
    }

    /**
     * Works the same way as decode; the disk path calls this one and the downloaded-file path
     * calls decode.
     */
    public static ImageResult decodeStream(InputStream stream) throws IOException {
        MarkStream in = new MarkStream(stream);
        in.setAutoClose(false);
        final long mark = in.savePosition(1024);
        boolean gif = ByteStreams.isGif(in);
        in.reset(mark);
        if (gif) {
            GifDrawable ret = decodeGif(in);
            ImageResult result = new ImageResult();
            result.gif = ret;
            return result;
        }
        Bitmap bitmap = decodeBitmap(in);
        ImageResult result = new ImageResult();
        result.bitmap = bitmap;
        return result;
    }

    /**
     * Only bitmaps are cached, so GIF results are never stored in memory or on disk by this class.
     */
    public final void saveToMemory(@NonNull String key, @NonNull ImageResult result) {
        Bitmap bitmap = result.bitmap;
        if (bitmap == null) {
            return;
        }
        memoryCache.put(key, bitmap);
    }

    public final void saveToDisk(@NonNull String key, @NonNull ImageResult result) {
        Bitmap bitmap = result.bitmap;
        if (bitmap == null) {
            return;
        }
        try {
            diskCache.put(key, bitmap);
        } catch (IOException e) {
            Log2.e("IMImageLoader", "save to disk fail, stableKey：" + key);
        }
    }

    public final ImageResult getFromMemory(@NonNull String key) {
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap != null) {
            ImageResult result = new ImageResult();
            result.bitmap = bitmap;
            Engine.ResultCallback source = Engine.ResultCallback.MEMORY;
            return result;
        }
        return null;
    }

    public final void loadFromDisk(@NonNull String url, @NonNull String key, LoadCallback callback) {
        InputStream stream = diskCache.getStream(key);
        if (stream != null) {
            try {
                ImageResult result = decodeStream(stream);
                result.source = Engine.ResultCallback.DISK;
                saveToMemory(key, result);
                callback.onSuccess(result);
                return;
            } catch (IOException e) {
                callback.onError(e.getMessage());
            } finally {
                StreamUtils.closeQuietly(stream);
            }
        }

        // On a disk miss, PushService downloads the image and reports the local file path in
        // "result".
        ServiceLocator.get(PushService.class).downloadImage(url, key, new ResultCallback3() {

            @Override
            public void onResult(Bundle response) {
                String output = response.getString("result");
                if (TextUtils.isEmpty(output)) {
                    callback.onError("image load fetch server error, output path is null.");
                    return;
                }

                // Decoding and cache writes move off the callback thread onto the IO scheduler.
                IoScheduler.getInstance().execute(() -> loadFromFile(output, key, callback));
            }

            // Both caches are filled and the temporary file is deleted before success is reported.
            private void loadFromFile(String output, String key, LoadCallback callback) {
                File file = new File(output);
                InputStream stream = null;
                try {
                    stream = new FileInputStream(file);
                    ImageResult result = decode(stream);
                    result.source = Engine.ResultCallback.NETWORK;
                    saveToMemory(key, result);
                    saveToDisk(key, result);
                    FileUtils.delete(file);
                    callback.onSuccess(result);
                } catch (FileNotFoundException e) {
                    callback.onError("image load out file is not exist.");
                } catch (IOException e) {
                    callback.onError(e.getMessage());
                } finally {
                    StreamUtils.closeQuietly(stream);
                }
            }
        });
    }

    /**
     * Any result without a bitmap is handed over as a GIF.
     */
    public final void dispatchToCallback(@NonNull ImageResult result, @NonNull ConnectivityLifecycle callback) {
        Bitmap bitmap = result.bitmap;
        if (bitmap != null) {
            callback.onBitmapLoaded(bitmap);
        } else {
            callback.onGifLoaded(result.gif);
        }
    }

    /**
     * The first requester is notified first, then every joined callback. CopyOnWriteArraySet
     * iterates over a snapshot, and null entries are skipped.
     */
    public final void notifySuccess(@NonNull ImageResult result,
                               @Nullable ConnectivityLifecycle callback,
                               @Nullable CopyOnWriteArraySet<ConnectivityLifecycle> callbacks) {
        if (callback != null) {
            dispatchToCallback(result, callback);
        }
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        for (ConnectivityLifecycle lifecycle : callbacks) {
            if (lifecycle != null) {
                dispatchToCallback(result, lifecycle);
            }
        }
    }

    public final void notifyError(@NonNull ApiError error,
                             @Nullable ConnectivityLifecycle callback,
                             @Nullable CopyOnWriteArraySet<ConnectivityLifecycle> callbacks) {
        if (callback != null) {
            callback.onError(error);
        }
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        for (ConnectivityLifecycle lifecycle : callbacks) {
            if (lifecycle != null) {
                lifecycle.onError(error);
            }
        }
    }


    /**
     * On the main thread listeners run inline; from any other thread they are posted, so listeners
     * always run on the main thread.
     */
    public final void postNotifySuccess(@NonNull ImageResult result,
                                   @NonNull ConnectivityLifecycle callback,
                                   @Nullable CopyOnWriteArraySet<ConnectivityLifecycle> callbacks) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            notifySuccess(result, callback, callbacks);
            return;
        }
        UiExecutor.post(() -> notifySuccessNow(result, callback, callbacks));
    }

    private void notifySuccessNow(@NonNull ImageResult result,
                                  @NonNull ConnectivityLifecycle callback,
                                  @Nullable CopyOnWriteArraySet<ConnectivityLifecycle> callbacks) {
        notifySuccess(result, callback, callbacks);
    }

    public final void postNotifyError(@NonNull ApiError error,
                                 @Nullable ConnectivityLifecycle callback,
                                 @Nullable CopyOnWriteArraySet<ConnectivityLifecycle> callbacks) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            notifyError(error, callback, callbacks);
            return;
        }
        UiExecutor.post(() -> notifyErrorNow(error, callback, callbacks));
    }

    private void notifyErrorNow(@NonNull ApiError error,
                                @Nullable ConnectivityLifecycle callback,
                                @Nullable CopyOnWriteArraySet<ConnectivityLifecycle> callbacks) {
        notifyError(error, callback, callbacks);
    }

    /**
     * One task per key in flight: the first requester is kept in callback, and later requesters
     * for the same key are added to callbacks.
     */
    public class LoadTask implements Runnable {

        public final Map<String, LoadTask> pending;
        public String url;
        public String key;
        public ConnectivityLifecycle callback;
        public CopyOnWriteArraySet<ConnectivityLifecycle> callbacks;
        /**
         * Written only under the pending lock; once true, no further callbacks can join this task.
         */
        public boolean cancelled;

        public LoadTask(@NonNull Map<String, LoadTask> pending,
                         @NonNull String url,
                         @NonNull String key,
                         @NonNull ConnectivityLifecycle callback) {
            this.pending = pending;
            this.url = url;
            this.key = key;
            this.callback = callback;
        }

        /**
         * Removing the key lets the next request for this image start a new load.
         */
        public final void cancel() {
            synchronized (pending) {
                cancelled = true;
                pending.remove(key);
            }
        }

        /**
         * Callbacks already in the set are not added twice, because set semantics apply.
         */
        public boolean addCallback(@NonNull ConnectivityLifecycle callback) {
            synchronized (pending) {
                if (cancelled) {
                    return false;
                }
                if (callbacks == null) {
                    callbacks = new CopyOnWriteArraySet<>();
                }
                callbacks.add(callback);
            }
            return true;
        }

        @Override
        public void run() {
            loadFromDisk(url, key, new LoadCallback() {

                @Override
                public void onSuccess(ImageResult result) {
                    // The task is cancelled before the callbacks are read, so the set can no
                    // longer grow and no late joiner is missed.
                    cancelTask(LoadTask.this);
                    postNotifySuccess(result, getCallback(LoadTask.this), getCallbacks(LoadTask.this));
                }

                @Override
                public void onError(String msg) {
                    cancelTask(LoadTask.this);
                    // Load failures use code -9, which keeps them apart from the -4 not-logged-in
                    // error in loadImage.
                    ApiError error = new ApiError(-9, msg);
                    postNotifyError(error, getCallback(LoadTask.this), getCallbacks(LoadTask.this));
                    log("load image fail: " + msg);
                }
            });
        }

        private void cancelTask(LoadTask task) {
            task.cancel();
        }

        private ConnectivityLifecycle getCallback(LoadTask task) {
            return task.callback;
        }

        private CopyOnWriteArraySet<ConnectivityLifecycle> getCallbacks(LoadTask task) {
            return task.callbacks;
        }
    }

    /**
     * Invoked by loadFromDisk on whichever thread did the disk read or the decode.
     */
    public interface LoadCallback {

        void onError(String msg);

        void onSuccess(ImageResult result);
    }

    /**
     * source is DISK or NETWORK when loaded, and stays null for memory hits.
     */
    public static class ImageResult {

        public Bitmap bitmap;
        public GifDrawable gif;
        public Engine.ResultCallback source;
    }

}
