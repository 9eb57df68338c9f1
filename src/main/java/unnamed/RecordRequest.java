package unnamed;

/**
 * One recording asked of AudioService: its id, priority, limits and format, and the callbacks
 * that report its start, errors, cancel and result.
 */
public interface RecordRequest {

    long getId();

    int getPriority();

    long getMaxDuration();

    int getEncodeType();

    int getOutputFormat();

    String getFileName();

    void onStart();

    void onUpdate(RecordException exception);

    void onCancel();

    void onResult(MediaSource source);
}
