/*
 * Generic holder for two values, stamped at construction with wall-clock time and elapsed realtime
 * from AmapContext.
 */
package unnamed;

import com.amap.location.support.AmapContext;

public class TimedPair<First, Second> {
    public First firstValue;
    public long wallClockMillis;
    public long elapsedRealtimeMillis;
    public Second secondValue;

    public TimedPair() {
        this.wallClockMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        this.elapsedRealtimeMillis = AmapContext.getPlatformStatus().getElapsedRealtime();
    }
}
