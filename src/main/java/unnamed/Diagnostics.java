package unnamed;

/**
 * The image engine's figures: cache use, downloads and decoded bitmaps.
 */
public class Diagnostics {
    public int maxSize;
    public int cacheSize;
    public long cacheHits;
    public long cacheMisses;
    public long totalDownloadSize;
    public int downloadCount;
    public long totalBitmapSize;
    public int bitmapCount;

    public StatsSnapshot getLog() {
        return new StatsSnapshot(maxSize, cacheSize, cacheHits, cacheMisses, totalDownloadSize, totalBitmapSize, 0,
                downloadCount == 0 ? 0 : totalDownloadSize / downloadCount,
                bitmapCount == 0 ? 0 : totalBitmapSize / bitmapCount, 0, downloadCount, bitmapCount, 0,
                System.currentTimeMillis());
    }
}
