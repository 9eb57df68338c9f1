package unnamed;

/**
 * Hands status codes to the host's receiver.
 */
public class StatusReporter {
    public StatusData sink;

    public void report(StatusData sink) {
        this.sink = sink;
    }

    public void report(int code, String value, long timestamp) {
        if (sink != null) {
            sink.onStatus(code, value, timestamp);
        }
    }

    /** A status code alone, stamped now. */
    public void report(int code) {
        report(code, null, System.currentTimeMillis());
    }
}
