package unnamed;

/**
 * Local audio recording: record, stop and cancel by id, the volume, and queued play tasks.
 */
public interface AudioService {

    long record(RecordRequest request);

    void stopRecord(long recordId);

    void cancelRecord(long recordId);

    void changeVolume(short volume);

    long addTask(TaskRequest2 request);

    void removeTask(long recordId);

    void clearTasks();
}
