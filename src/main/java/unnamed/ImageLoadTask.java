/*
 * Represents one image load and the LoadRequests attached to it. The constructor copies key,
 * position, engine config, priority and retry count from the first request, and create chooses the
 * RetryPolicy. mergeRequest and removeRequest maintain the attached requests while keeping
 * priority at the highest config among them. cancel only cancels the future once no request is
 * attached, and shouldRetry spends a per-task retry budget. run reports outcomes to ImageListener
 * through onError or onFailure, recording the exception that getException returns.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageLoadTask implements Runnable {

    public static final Object lock = new Object();
    /**
     * Each thread gets its own StringBuilder that starts with the prefix "ImageLoader-".
     */
    public static final ThreadLocal<StringBuilder> threadName = new ThreadLocal<StringBuilder>() {
        @Override
        public StringBuilder initialValue() {
            return new StringBuilder("ImageLoader-");
        }
    };
    /**
     * Counts every construction. The shown code never decrements it.
     */
    public static final AtomicInteger instanceCount = new AtomicInteger();

    public final Diagnostics diagnostics;
    public final String requestKey;
    public final int flags;
    public final ImageListener listener;
    public final Engine config;
    public final MemoryCache memoryCache;
    public final RetryPolicy policy;
    /**
     * Taken from request.getPriority() at construction and not changed afterwards in the shown
     * code.
     */
    public int requestPriority;
    public Future<?> future;
    public LoadRequest request;
    /**
     * Remaining retry budget. It starts at policy.getRetryCount() and is reduced only by
     * shouldRetry.
     */
    public int networkRetries;
    /**
     * Extra requests beyond the primary one. The list is created lazily with capacity 3 the first
     * time a second request arrives.
     */
    public List<LoadRequest> mergedRequests;
    public Exception exception;
    /**
     * The highest EngineConfig among the attached requests, compared by ordinal.
     */
    public Engine.EngineConfig priority;
    public Bitmap bitmap;
    public RequestOptions result;
    public Engine.ResultCallback source;

    public ImageLoadTask(Engine config, ImageListener listener, MemoryCache memoryCache, Diagnostics diagnostics,
            LoadRequest request, RetryPolicy policy) {
        instanceCount.incrementAndGet();
        this.config = config;
        this.listener = listener;
        this.memoryCache = memoryCache;
        this.diagnostics = diagnostics;
        this.request = request;
        // The key is fixed here, so it stays the same after the primary request is removed or
        // replaced.
        this.requestKey = request.getKey();

        request.getOptions();
        this.priority = request.getEngineConfig();
        this.flags = request.getPosition();
        this.requestPriority = request.getPriority();
        this.policy = policy;
        this.networkRetries = policy.getRetryCount();
    }

    /**
     * Scans config.retryPolicies in order and uses the first policy whose isSupported accepts the
     * request's options. If none accepts, it falls back to noOpPolicy.
     */
    public static ImageLoadTask create(Engine config, ImageListener listener, MemoryCache memoryCache,
            Diagnostics diagnostics, LoadRequest request) {
        RequestOptions options = request.getOptions();
        List<RetryPolicy> builders = config.retryPolicies;
        for (int i = 0, size = builders.size(); i < size; i++) {
            RetryPolicy builder = builders.get(i);
            if (builder.isSupported(options)) {
                return new ImageLoadTask(config, listener, memoryCache, diagnostics, request, builder);
            }
        }
        return new ImageLoadTask(config, listener, memoryCache, diagnostics, request, noOpPolicy);
    }

    /**
     * The fallback policy accepts any options.
     */
    public static final RetryPolicy noOpPolicy = new RetryPolicy() {
        @Override
        public boolean isSupported(RequestOptions options) {
            return true;
        }
    };

    // 总是以空指针异常结束
    public static void fail(RequestOptions options) throws IOException {
        options.reset();
        throw null;
    }

    public LoadRequest getRequest() {
        return request;
    }

    public Engine.EngineConfig getPriority() {
        return priority;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns true only when no primary or merged request remains and future.cancel(false)
     * succeeds. cancel(false) does not interrupt a load that is already running.
     */
    public boolean cancel() {
        boolean canceled;
        if (request == null && (mergedRequests == null || mergedRequests.isEmpty())) {
            if (this.future == null || !future.cancel(false)) {
                canceled = false;
            } else {
                canceled = true;
            }
        } else {
            canceled = false;
        }
        return canceled;
    }

    public Exception getException() {
        return exception;
    }

    public List<LoadRequest> getMergedRequests() {
        return mergedRequests;
    }

    public RequestOptions getResult() {
        return result;
    }

    public void mergeRequest(LoadRequest request) {
        boolean shouldUpdate = config.async;
        RequestOptions options = request.options;
        // With no primary request, the incoming one takes the primary slot instead of being added
        // to mergedRequests.
        if (this.request == null) {
            this.request = request;
            if (!shouldUpdate) {
                return;
            }
            if (mergedRequests == null || mergedRequests.isEmpty()) {
                options.validate();
                throw null;
            }
        } else {
            if (mergedRequests == null) {
                mergedRequests = new ArrayList<LoadRequest>(3);
            }
            mergedRequests.add(request);
            if (!shouldUpdate) {
                // Outside async mode, the merged request can raise the priority but never lower
                // it. For example, a current ordinal of 1 and a new ordinal of 2 make priority the
                // new value.
                Engine.EngineConfig newPriority = request.getEngineConfig();
                if (newPriority.ordinal() > priority.ordinal()) {
                    priority = newPriority;
                }
                return;
            }
        }
        options.validate();
        throw null;
    }

    public boolean isCancelled() {
        return future != null && future.isCancelled();
    }

    public Engine.ResultCallback getSource() {
        return source;
    }

    public Engine getConfig() {
        return config;
    }

    public String getKey() {
        return requestKey;
    }

    /**
     * Each call spends one unit of the budget before asking the policy. With a count of 2, the
     * first two calls reach policy.shouldRetry and the third returns false.
     */
    public boolean shouldRetry(boolean firstFlag, NetworkInfo networkInfo) {
        boolean retryable = networkRetries > 0;
        if (!retryable) {
            return false;
        }
        --networkRetries;
        return policy.shouldRetry(firstFlag, networkInfo);
    }

    public boolean canRetry() {
        return policy.isRetryable();
    }

    /**
     * Returns LOW when nothing is attached. Otherwise it returns the config with the highest
     * ordinal across the primary and merged requests. For example, a primary at ordinal 1 and
     * merged requests at 0 and 3 give the ordinal-3 value.
     */
    public final Engine.EngineConfig computePriority() {
        Engine.EngineConfig highest = Engine.EngineConfig.LOW;
        boolean hasMergedRequests = mergedRequests != null && !mergedRequests.isEmpty();
        if (request == null && !hasMergedRequests) {
            return highest;
        } else {
            if (request != null) {
                highest = request.getEngineConfig();
            }
            if (hasMergedRequests) {
                for (int i = 0, count = mergedRequests.size(); i < count; i++) {
                    Engine.EngineConfig priority = mergedRequests.get(i).getEngineConfig();
                    if (priority.ordinal() > highest.ordinal()) {
                        highest = priority;
                    }
                }
            }
            return highest;
        }
    }

    public void removeRequest(LoadRequest request) {
        boolean removed;
        // Identity comparison: only the exact primary instance clears the primary slot. Anything
        // else is looked up in mergedRequests.
        if (this.request == request) {
            this.request = null;
            removed = true;
        } else {
            removed = mergedRequests != null && mergedRequests.remove(request);
        }
        // Priority is recomputed only when the removed request carried the current priority,
        // because removing a lower one cannot change the highest.
        if (removed && request.getEngineConfig() == priority) {
            priority = computePriority();
        }
        if (config.async) {
            request.options.validate();
            throw null;
        }
    }

    public int getFlags() {
        return flags;
    }

    @Override
    public void run() {
        try {
            fail(result);
        } catch (HttpClientConfigurer.HttpSetupException e) {
            // A retryable HttpSetupException with code 504 goes to onError without being stored,
            // so exception keeps its earlier value.
            if (e.retryable && e.errorCode == 504) {
                listener.onError(this);
                return;
            }
            exception = e;
            listener.onError(this);
        } catch (ResourceLoader.ResourceException e) {
            exception = e;
            listener.onFailure(this);
        } catch (IOException e) {
            exception = e;
            listener.onFailure(this);
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the diagnostics log is dumped into the message of a new
            // RuntimeException, which wraps the error as its cause.
            StringWriter writer = new StringWriter();
            diagnostics.getLog().dump(new PrintWriter(writer));
            exception = new RuntimeException(writer.toString(), e);
            listener.onError(this);
        } catch (Exception e) {
            exception = e;
            listener.onError(this);
        } finally {
            // Runs on every exit path, returning the worker thread's name to "ImageLoader-Idle".
            Thread.currentThread().setName("ImageLoader-Idle");
            if (exception != null && config != null) {
                boolean async = config.async;
            }
        }
    }

}
