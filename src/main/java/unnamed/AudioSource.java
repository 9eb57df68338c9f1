package unnamed;

/**
 * Where CRO gets the recording's start/stop and its PCM.
 */
public interface AudioSource {

    void addRecordListener(RecordListener listener);

    void addPcmConsumer(PcmConsumer consumer);
}
