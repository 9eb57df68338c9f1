package unnamed;

/**
 * Told when the recording of an order starts and stops.
 */
public interface RecordListener {

    void onRecordStart(String orderId);

    void onRecordStop(String orderId);
}
