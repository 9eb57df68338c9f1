package unnamed;

/**
 * Events of a CRO/security SDK file download. SecurityBridge reports them under the
 * PlaybackListener names, which hand on here.
 */
public interface DownloadCallback extends PlaybackListener {

    void onStart(long total, int responseCode);

    void onProgress(long total, long position);

    void onError(int errorCode, int statusCode);

    @Override
    void onFinish();

    @Override
    default void onSeek(long total, int responseCode) {
        onStart(total, responseCode);
    }

    @Override
    default void onProgressLong(long total, long position) {
        onProgress(total, position);
    }

    @Override
    default void onProgressInt(int errorCode, int statusCode) {
        onError(errorCode, statusCode);
    }
}
