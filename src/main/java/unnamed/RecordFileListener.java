package unnamed;

import java.io.File;

/**
 * Told by AudioRecorder2 when a segment file is created and when it is complete.
 */
public interface RecordFileListener {

    void onFileCreated(File file);

    void onFileReady(File file);
}
