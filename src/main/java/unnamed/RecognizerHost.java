package unnamed;

/**
 * The app's AudioSource as CloudSdkBridge builds it over the message bus: record listeners hear
 * the sessions' start and stop, PCM consumers the frames.
 */
public interface RecognizerHost extends AudioSource {

    void setAudioLifecycleListener(AudioLifecycleListener listener);

    void setPcmDataListener(PcmDataListener listener);

    @Override
    default void addRecordListener(RecordListener listener) {
        setPcmDataListener(new PcmDataListener() {
            @Override
            public void onAudioStart(String sessionId) {
                listener.onRecordStart(sessionId);
            }

            @Override
            public void onAudioStop(String sessionId) {
                listener.onRecordStop(sessionId);
            }

            @Override
            public void onPcmData(short[] data, int length) {
            }
        });
    }

    @Override
    default void addPcmConsumer(PcmConsumer consumer) {
        setAudioLifecycleListener(consumer);
    }
}
