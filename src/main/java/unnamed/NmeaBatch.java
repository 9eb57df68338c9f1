package unnamed;

/**
 * One batch of gathered lines with its time span.
 */
public class NmeaBatch<T> {
    public T lines;
    public long startTime;
    public long endTime;
}
