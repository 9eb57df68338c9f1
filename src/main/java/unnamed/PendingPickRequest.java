package unnamed;

/**
 * A document pick waiting for its activity result.
 */
public class PendingPickRequest {
    public int requestCode;
    public PickCallback callback;
    public boolean multiple;
    public boolean needMd5;
}
