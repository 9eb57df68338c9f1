/*
 * Holds one fixed set of cache, download and bitmap statistics, written once by the constructor
 * into final primitive fields. dump prints them as a labelled report in memory cache, network and
 * bitmap sections, adding a derived percent-full figure, and then flushes the writer; toString
 * gives the same values on one line.
 */
package unnamed;

import java.io.PrintWriter;

public class StatsSnapshot {
    public final int maxSize;
    public final int cacheSize;
    /**
     * cacheHits and cacheMisses are printed as they are; no hit ratio is derived from them
     * anywhere.
     */
    public final long cacheHits;
    public final long cacheMisses;
    public final long totalDownloadSize;
    public final long totalBitmapSize;
    public final long totalTransformedBitmapSize;
    public final long averageDownloadSize;
    public final long averageBitmapSize;
    public final long averageTransformedBitmapSize;
    public final int downloadCount;
    public final int bitmapCount;
    public final int transformedBitmapCount;
    /**
     * Printed only by toString; dump leaves it out.
     */
    public final long timeStamp;

    /**
     * Every argument is stored as given; the averages are not derived here from the totals and
     * counts, so they agree only if the caller computed them that way.
     */
    public StatsSnapshot(int maxSize,
                         int cacheSize,
                         long cacheHits,
                         long cacheMisses,
                         long totalDownloadSize,
                         long totalBitmapSize,
                         long totalTransformedBitmapSize,
                         long averageDownloadSize,
                         long averageBitmapSize,
                         long averageTransformedBitmapSize,
                         int downloadCount,
                         int bitmapCount,
                         int transformedBitmapCount,
                         long timeStamp) {
        this.maxSize = maxSize;
        this.cacheSize = cacheSize;
        this.cacheHits = cacheHits;
        this.cacheMisses = cacheMisses;
        this.totalDownloadSize = totalDownloadSize;
        this.totalBitmapSize = totalBitmapSize;
        this.totalTransformedBitmapSize = totalTransformedBitmapSize;
        this.averageDownloadSize = averageDownloadSize;
        this.averageBitmapSize = averageBitmapSize;
        this.averageTransformedBitmapSize = averageTransformedBitmapSize;
        this.downloadCount = downloadCount;
        this.bitmapCount = bitmapCount;
        this.transformedBitmapCount = transformedBitmapCount;
        this.timeStamp = timeStamp;
    }

    public void dump(PrintWriter writer) {
        writer.println("===============BEGIN ImageLoader STATS ===============");
        writer.println("Memory Cache Stats");
        writer.print("  Max Cache Size: ");
        writer.println(this.maxSize);
        writer.print("  Cache Size: ");
        writer.println(this.cacheSize);
        writer.print("  Cache % Full: ");
        // Rounded up, so 1 of 1000 gives ceil(0.1) = 1 and 500 of 1000 gives 50. Because the
        // division is in float, a maxSize of 0 gives infinity or NaN, which the int cast turns
        // into Integer.MAX_VALUE or 0.
        writer.println((int) Math.ceil((float) this.cacheSize / this.maxSize * 100.0F));
        writer.print("  Cache Hits: ");
        writer.println(this.cacheHits);
        writer.print("  Cache Misses: ");
        writer.println(this.cacheMisses);
        writer.println("Network Stats");
        writer.print("  Download Count: ");
        writer.println(this.downloadCount);
        writer.print("  Total Download Size: ");
        writer.println(this.totalDownloadSize);
        writer.print("  Average Download Size: ");
        writer.println(this.averageDownloadSize);
        writer.println("Bitmap Stats");
        writer.print("  Total Bitmaps Decoded: ");
        writer.println(this.bitmapCount);
        writer.print("  Total Bitmap Size: ");
        writer.println(this.totalBitmapSize);
        writer.print("  Total Transformed Bitmaps: ");
        writer.println(this.transformedBitmapCount);
        writer.print("  Total Transformed Bitmap Size: ");
        writer.println(this.totalTransformedBitmapSize);
        writer.print("  Average Bitmap Size: ");
        writer.println(this.averageBitmapSize);
        writer.print("  Average Transformed Bitmap Size: ");
        writer.println(this.averageTransformedBitmapSize);
        writer.println("===============END ImageLoader STATS ===============");
        // Flushing makes the whole report reach the underlying stream without the caller having to
        // flush or close the writer.
        writer.flush();
    }

    @Override
    public String toString() {
        // Some labels differ from the field names: cacheSize appears as size, totalBitmapSize as
        // totalOriginalBitmapSize, averageBitmapSize as averageOriginalBitmapSize and bitmapCount
        // as originalBitmapCount.
        return "StatsSnapshot{maxSize=" + this.maxSize + ", size=" + this.cacheSize + ", cacheHits=" + this.cacheHits + ", cacheMisses=" + this.cacheMisses + ", downloadCount=" + this.downloadCount + ", totalDownloadSize=" + this.totalDownloadSize + ", averageDownloadSize=" + this.averageDownloadSize + ", totalOriginalBitmapSize=" + this.totalBitmapSize + ", totalTransformedBitmapSize=" + this.totalTransformedBitmapSize + ", averageOriginalBitmapSize=" + this.averageBitmapSize + ", averageTransformedBitmapSize=" + this.averageTransformedBitmapSize + ", originalBitmapCount=" + this.bitmapCount + ", transformedBitmapCount=" + this.transformedBitmapCount + ", timeStamp=" + this.timeStamp + '}';
    }
}
