package unnamed;

/**
 * Hands voice records to the host's receiver.
 */
public class RecordReporter {
    public RecordData sink;

    public void submit(RecordData sink) {
        this.sink = sink;
    }

    public void report(String requestId, String text, long recordId) {
        if (sink != null) {
            sink.onRecord(requestId, text, recordId);
        }
    }
}
