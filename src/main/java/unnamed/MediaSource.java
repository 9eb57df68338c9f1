/*
 * A read-only view of a media item: its index, file path, duration and result code.
 */
package unnamed;

public interface MediaSource {
    int getIndex();
    String getFilePath();
    long getDuration();
    int getResultCode();
}
