package unnamed;

/**
 * CRO's PCM consumer: segments the recording's PCM for detection, started and stopped with the
 * order's recording.
 */
public class PcmConsumer extends PcmSegmentConsumer implements RecordListener {

    @Override
    public void onRecordStart(String orderId) {
        onAudioStart(orderId);
    }

    @Override
    public void onRecordStop(String orderId) {
        onAudioStop(orderId);
    }
}
