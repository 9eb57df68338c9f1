package unnamed;

import java.io.File;

/**
 * Segment files of a recording: one started, one complete. The recorder reports them as
 * RecordFileListener (created/ready), which hands on here.
 */
public interface AudioSegmentListener extends RecordFileListener {

    void onSegmentStart(File file);

    void onSegmentComplete(File file);

    @Override
    default void onFileCreated(File file) {
        onSegmentStart(file);
    }

    @Override
    default void onFileReady(File file) {
        onSegmentComplete(file);
    }
}
