package unnamed;

/**
 * A recording fed by another process's PCM from the message bus: started, given data, then
 * stopped or cancelled.
 */
public interface AudioListener {

    long getRecordId();

    void start();

    void stop();

    void cancel();

    void onData(byte[] data, int length);
}
