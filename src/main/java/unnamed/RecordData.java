package unnamed;

/**
 * The host's receiver of voice records: request id, text and record id.
 */
public interface RecordData {
    void onRecord(String requestId, String text, long recordId);
}
