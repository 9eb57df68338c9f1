package unnamed;

/**
 * Hands data results to the host's receiver.
 */
public class EventReporter {
    public EventData sink;

    public void submit(EventData sink) {
        this.sink = sink;
    }

    public void report(String type, String result) {
        if (sink != null) {
            sink.onEvent(type, result);
        }
    }
}
