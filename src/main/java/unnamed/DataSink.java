package unnamed;

/**
 * Receives audio samples with their time span, id and tags.
 */
public interface DataSink {
    void write(short[] samples, int len, long startTime, long endTime, int id, String dataId, String extraInfo);
}
