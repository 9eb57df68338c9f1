package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Routes record requests to local recording through an AudioRecorder, or to AudioListener objects
 * fed by the message bus while it reports remote recording. At most one local RecordTask is
 * current at a time.
 */
public class AudioRecordManager implements AudioService {

    /**
     * A copy-on-write list, so the loops below can remove entries while iterating, because each
     * iterator walks a snapshot.
     */
    public final List<AudioListener> listeners;
    public final AudioSession audioSession;
    /**
     * Initialised before the constructor body runs, so it is non-null when registered with the
     * audio state manager.
     */
    public AudioFocusListener focusListener = new AudioFocusListener();

    /**
     * Every handler is posted to TaskExecutor, so these flags change in order with the other
     * posted record work. While focusHeld is true, startRecord refuses new requests.
     */
    public class AudioFocusListener implements AudioStateManager.AudioModeListener {

        public AtomicBoolean paused = new AtomicBoolean(false);
        public AtomicBoolean focusHeld = new AtomicBoolean(false);

        public AudioFocusListener() {
        }

        @Override
        public void onAudioFocusChange(int state) {
            switch (state) {

                // Both states pause. A later state 1 undoes this only if paused was set here.
                case -1:
                case 2:
                    TaskExecutor.getInstance().post(() -> pauseFromFocus());
                    break;

                case 1:
                    TaskExecutor.getInstance().post(() -> resumeFromFocus());
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onAudioModeChanged(int currentModel, String msg) {
            switch (currentModel) {
                // Mode 0 clears focusHeld, and modes 1 and 2 set it.
                case 0:
                    TaskExecutor.getInstance().post(() -> resumeIfPaused());
                    break;
                case 1:
                    TaskExecutor.getInstance().post(() -> markFocusLost());
                    break;
                case 2:
                    TaskExecutor.getInstance().post(() -> markFocusLost());
                    break;

                default:
                    break;
            }
        }

        /**
         * Checks focusHeld, not paused, and restores the session saved by startSessionOnFocus.
         */
        private void resumeIfPaused() {
            if (focusHeld.get()) {
                paused.set(false);
                releaseSession();
                focusHeld.set(false);
            }
        }

        private void pauseFromFocus() {
            paused.set(true);
            stopOnFocusLoss();
        }

        private void markFocusLost() {
            focusHeld.set(true);
            startSessionOnFocus();
        }

        private void resumeFromFocus() {
            if (paused.get()) {
                paused.set(false);
                cancelOnFocus();
            }
        }

        public final void releaseSession() {
            audioSession.restoreState();
        }

        /**
         * Saves the session before changing mode so releaseSession can restore it, then stops any
         * current recorder with reason 3.
         */
        public final void startSessionOnFocus() {
            audioSession.saveState();
            audioSession.setMode(2);
            notifyRecordState(3);
        }

        /**
         * Same save-then-set pairing, undone by cancelOnFocus. Stops any current recorder with
         * reason 4.
         */
        public final void stopOnFocusLoss() {
            audioSession.saveState();
            audioSession.setMode(3);
            notifyRecordState(4);
        }

        public final void cancelOnFocus() {
            audioSession.restoreState();
        }

        public boolean isFocusHeld() {
            return focusHeld.get();
        }
    }

    public final AudioStateManager audioStateManager;
    public RecordTask currentTask;
    public ResultCallback3 dataListener;

    public static AudioRecordManager instance;

    /**
     * Created lazily on first call. Each instance built adds its own bus and audio mode
     * registrations.
     */
    public static AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    public AudioRecordManager() {
        audioStateManager = AudioStateManager.getInstance();
        audioStateManager.addAudioModeListener(focusListener);
        audioSession = new AudioSession();
        listeners = new CopyOnWriteArrayList<>();
        AudioUtils.init();
        // Persistent bus listener that registers itself again on reconnect. A remote record_start
        // stops the local task with reason 5, and a remote record_stop stops every listener.
        ServiceLocator.getService(MessageBus.class).registerEventListener(new ResultCallback3() {

            @Override
            public boolean isPersistent() {
                return true;
            }

            @Override
            public void onReconnect() {
                ServiceLocator.getService(MessageBus.class).registerEventListener(this);
            }

            @Override
            public void onResult(Bundle data) {
                String event = data.getString("event");
                if ("record_start".equals(event)) {
                    notifyRecordState(5);
                } else if ("record_stop".equals(event)) {
                    stopAllListeners();
                }
            }
        });
    }


    /**
     * During remote recording the id is matched against listeners at once; otherwise the local
     * task is stopped later on TaskExecutor.
     */
    @Override
    public synchronized void stopRecord(long recordId) {
        if (ServiceLocator.getService(MessageBus.class).isRemoteRecording()) {
            stopListenerById(recordId);
        } else {
            TaskExecutor.getInstance().post(() -> stopTaskById(recordId));
        }
    }

    @Override
    public void cancelRecord(long recordId) {
        if (ServiceLocator.getService(MessageBus.class).isRemoteRecording()) {
            getInstance().cancelListenerById(recordId);
        } else {
            TaskExecutor.getInstance().post(() -> cancelTaskById(recordId));
        }
    }

    @Override
    public synchronized long record(@NonNull final RecordRequest request) {
        if (ServiceLocator.getService(MessageBus.class).isRemoteRecording()) {
            addListener(new PendingRecord(request));
        } else {
            TaskExecutor.getInstance().post(() -> startRecordAsync(request));
        }
        return request.getId();
    }

    @Override
    public void changeVolume(short volume) {
        TaskExecutor.getInstance().post(() -> setVolume(volume));
    }

    @Override
    public void removeTask(final long recordId) {
        TaskExecutor.getInstance().post(() -> removeTaskById(recordId));
    }

    @Override
    public long addTask(TaskRequest2 request) {
        TaskExecutor.getInstance().post(() -> enqueueTask(request));
        return request.getId();
    }

    @Override
    public void clearTasks() {
        TaskExecutor.getInstance().post(() -> clearSession());
    }


    /**
     * Ignored unless the id matches the current task. A failed stop is only logged, and release
     * and releaseOnce still run so focus and session are given back.
     */
    private void stopTaskById(long recordId) {
        RecordTask task = currentTask;
        if (task != null && task.getRequest() != null &&
                task.getRequest().getId() == recordId) {
            AudioRecorder recorder = task.getRecorder();
            try {
                recorder.stop();
            } catch (RecordException e) {
                AudioLogger.logError("AudioService", "stopRecord: " + e.toString());
            }
            recorder.release();
            task.releaseOnce();
        }
    }

    public void removeListenerById(final long recordId) {
        for (AudioListener listener : listeners) {
            if (listener.getRecordId() == recordId) {
                listeners.remove(listener);
            }
        }
        releaseDataListenerIfIdle();
    }

    /**
     * On a stop failure the error goes to the task and the task is released, which clears
     * currentTask.
     */
    public void notifyRecordState(final int state) {
        RecordTask task = currentTask;
        if (task != null) {
            AudioRecorder recorder = task.getRecorder();
            try {
                recorder.stopWithReason(state);
                recorder.release();
            } catch (final RecordException e) {
                task.onUpdate(e);
                task.releaseOnce();
            }
        }
    }

    private void cancelTaskById(long recordId) {
        RecordTask task = currentTask;
        if (task != null && task.getRequest() != null &&
                task.getRequest().getId() == recordId) {
            AudioRecorder recorder = task.getRecorder();
            try {
                // Stops with reason 2, unlike the plain stop in stopTaskById.
                recorder.stopWithReason(2);
            } catch (RecordException e) {
                AudioLogger.logError("AudioService", "cancelRecord: " + e.toString());
            }
            recorder.release();
            task.releaseOnce();
        }
    }

    /**
     * All listeners share one data listener registered under its toString key.
     * releaseDataListenerIfIdle unregisters it by that same key once the list is empty.
     */
    public void addListener(AudioListener listener) {
        listeners.add(listener);
        listener.start();
        if (dataListener != null) {
            return;
        }
        dataListener = new ResultCallback3() {
            @Override
            public boolean isPersistent() {
                return true;
            }

            @Override
            public void onReconnect() {
                // Re-registers only while listeners remain, since dataListener is null after
                // release.
                if (dataListener == null || listeners.isEmpty()) {
                    return;
                }
                ServiceLocator.getService(MessageBus.class).registerDataListener(dataListener, dataListener.toString());
            }

            @Override
            public void onResult(Bundle data) {
                byte[] tempBuf = data.getByteArray("data");
                // Bundle.getInt gives 0 for a missing key. Every listener receives the same array
                // instance.
                int count = data.getInt("length");
                for (AudioListener listener : listeners) {
                    listener.onData(tempBuf, count);
                }
            }
        };
        ServiceLocator.getService(MessageBus.class).registerDataListener(dataListener, dataListener.toString());
    }

    /**
     * Removes every listener with this id, not just the first.
     */
    public void stopListenerById(final long recordId) {
        for (AudioListener listener : listeners) {
            if (listener.getRecordId() == recordId) {
                listener.stop();
                listeners.remove(listener);
            }
        }
        releaseDataListenerIfIdle();

    }

    public void cancelListenerById(final long recordId) {
        for (AudioListener listener : listeners) {
            if (listener.getRecordId() == recordId) {
                listener.cancel();
                listeners.remove(listener);
            }
        }
        releaseDataListenerIfIdle();

    }

    private void clearSession() {
        audioSession.clear();
    }

    private void enqueueTask(TaskRequest2 request) {
        audioSession.enqueue(request);

    }

    private void removeTaskById(long recordId) {
        audioSession.remove(recordId);

    }

    private void startRecordAsync(final RecordRequest request) {
        startRecord(request);
    }

    public final void stopAllListeners() {
        for (AudioListener listener : listeners) {
            listener.stop();
        }
        // Cleared after the loop so each listener is stopped before removal.
        listeners.clear();
        releaseDataListenerIfIdle();
    }

    /**
     * Checks run in order: the focusHeld flag, then priority, then recorder creation. Each refusal
     * reports through request.onUpdate and returns.
     */
    public final void startRecord(@NonNull RecordRequest request) {
        if (focusListener.isFocusHeld()) {
            RecordException exception = new RecordException(-11, "busy，in phone calling");
            AudioLogger.logError("AudioService", exception.toString());
            request.onUpdate(exception);
            return;
        }
        RecordTask oldTask = currentTask;
        if (oldTask != null) {
            RecordRequest oldRequest = oldTask.getRequest();
            // Only a strictly higher priority preempts. With a running task of priority 2, a
            // request of 3 stops it with reason 5, while another request of 2 is refused.
            if (request.getPriority() > oldRequest.getPriority()) {
                notifyRecordState(5);
            } else {
                RecordException exception = new RecordException(-11, "busy，higher record task is running.");
                AudioLogger.logError("AudioService", exception.toString());
                request.onUpdate(exception);
                return;
            }
        }
        AudioRecorder recorder;
        try {
            // Fails before focus is requested or currentTask is replaced, so nothing needs
            // undoing.
            recorder = createRecorder(request);
        } catch (RecordException ex) {
            request.onUpdate(ex);
            return;
        }

        RecordTask task = new RecordTask(request, recorder);
        recorder.setListener(task);
        // Set before prepare and start so a failure there reaches task.onUpdate, whose releaseOnce
        // path abandons focus and restores the session.
        currentTask = task;

        beginRecording();

        try {
            recorder.prepare();
            recorder.start();
        } catch (RecordException e) {
            task.onUpdate(e);
        }
    }

    /**
     * Restores the session only when a task existed, pairing with the saveState in beginRecording.
     */
    public final void finishRecording() {
        AudioStateManager.getInstance().abandonAudioFocus("tag_record");
        if (currentTask != null) {
            audioSession.restoreState();
        }
        currentTask = null;
    }

    /**
     * finished lets only the first result or error reach the request, and released lets
     * finishRecording run only once.
     */
    public class RecordTask implements TaskListener {

        public RecordRequest request;

        public AtomicBoolean finished = new AtomicBoolean(false);
        public AtomicBoolean released = new AtomicBoolean(false);
        public AudioRecorder recorder;
        /**
         * Enforces the request's maximum duration by stopping with reason 1.
         */
        public Runnable stopTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    recorder.stopWithReason(1);
                    recorder.release();
                } catch (RecordException e) {
                    AudioLogger.logError("AudioService", "stopRecord: " + e.toString());
                }
            }
        };

        public RecordTask(@NonNull RecordRequest request, @NonNull AudioRecorder recorder) {
            this.request = request;
            this.recorder = recorder;
        }

        public RecordRequest getRequest() {
            return request;
        }

        public AudioRecorder getRecorder() {
            return recorder;
        }

        public void releaseOnce() {
            if (released.get()) {
                return;
            }
            released.set(true);
            // A task replaced by a higher-priority one leaves the new task's session alone.
            if (currentTask == this) {
                finishRecording();
            }
        }

        @Override
        public void onStart() {
            long maxTime = request.getMaxDuration();
            // A zero or negative maximum schedules no timeout.
            if (maxTime > 0) {
                TaskExecutor.getInstance().postDelayed(stopTimeoutRunnable, maxTime);
            }
            TaskExecutor.getInstance().post(() -> notifyStarted());
        }

        @Override
        public void onResult(final MediaSource mediaSource) {
            // The timeout is cancelled first so it cannot stop a recorder that already finished.
            TaskExecutor.getInstance().removeCallbacks(stopTimeoutRunnable);
            TaskExecutor.getInstance().post(() -> finishWithResult(mediaSource));
        }

        @Override
        public void onUpdate(final RecordException e) {
            TaskExecutor.getInstance().removeCallbacks(stopTimeoutRunnable);
            TaskExecutor.getInstance().post(() -> notifyError(e));
        }

        @Override
        public void onCancel() {
        }

        private void notifyStarted() {
            request.onStart();
        }

        private void finishWithResult(final MediaSource mediaSource) {
            if (finished.get()) {
                return;
            }
            finished.set(true);
            // Result code 2 is reported as a cancel. A null source goes to onResult.
            if (mediaSource != null && mediaSource.getResultCode() == 2) {
                request.onCancel();
            } else {
                request.onResult(mediaSource);
            }
            releaseOnce();
        }

        private void notifyError(final RecordException e) {
            if (finished.get()) {
                return;
            }
            finished.set(true);
            request.onUpdate(e);
            releaseOnce();
        }
    }


    /**
     * Only encode type 1 and output format 1 are accepted, at sample rate 8000. Other values throw
     * code -10.
     */
    public final AudioRecorder createRecorder(@NonNull RecordRequest request) throws RecordException {
        AudioRecorder recorder = new AudioRecorder();

        if (request.getEncodeType() != 1) {
            throw new RecordException(-10,
                    "not support encodeType: " + request.getEncodeType());
        }
        recorder.setAudioSource(new MicAudioSource());
        recorder.setSampleRate(8000);
        if (request.getOutputFormat() != 1) {
            throw new RecordException(-10,
                    "not support output format: " + request.getOutputFormat());
        }
        String fileName = request.getFileName();
        // Without a file name the id builds one, e.g. id 42 gives buildFilePath("42") + ".amr".
        if (TextUtils.isEmpty(fileName)) {
            fileName = AudioUtils.buildFilePath(String.valueOf(request.getId())) + ".amr";
        }
        recorder.setOutput(new FileOutput(fileName));

        return recorder;
    }

    public final void releaseDataListenerIfIdle() {
        if (dataListener == null) {
            return;
        }

        if (listeners.isEmpty()) {
            ServiceLocator.getService(MessageBus.class).unregisterDataListener(dataListener.toString());
            dataListener = null;
        }
    }

    public final void beginRecording() {
        // Uses the same tag that finishRecording abandons. The state is saved before mode 4 so
        // finishRecording can restore it.
        AudioStateManager.getInstance().requestAudioFocus("tag_record", false);
        audioSession.saveState();
        audioSession.setMode(4);
    }

    private void setVolume(short volume) {
        audioSession.setVolume(volume);
    }
}
