/*
 * Holds a block of 16-bit samples with its rate and start and end times in milliseconds. The array
 * is stored as given, not copied.
 */
package unnamed;

public class SignalSample {
    public int rate;
    public short[] samples;
    public long startTimeMillis;
    public long endTimeMillis;

    public SignalSample(short[] samples, int rate, long startTimeMillis, long endTimeMillis) {
        this.samples = samples;
        this.rate = rate;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
    }
}
