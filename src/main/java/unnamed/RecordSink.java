package unnamed;

import java.util.List;

/**
 * Sends log records, each with the same suffix.
 */
public interface RecordSink {

    void sendEach(List<String> records, String suffix);
}
