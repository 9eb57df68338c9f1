package unnamed;

/**
 * The content of an audio message: the local file and its length.
 */
public class MediaInfo {
    public String localPath;
    public long duration;

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
