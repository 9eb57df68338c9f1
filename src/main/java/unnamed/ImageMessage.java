package unnamed;

/**
 * The content of an image message: the local file, its type and size and how to compress it.
 */
public class ImageMessage {
    public String localPath;
    public String mimeType;
    public int width;
    public int height;
    public int compressType;

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCompressType(int compressType) {
        this.compressType = compressType;
    }
}
