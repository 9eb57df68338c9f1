package unnamed;

/**
 * The order and segment index the PCM being detected belongs to.
 */
public class AudioSequenceInfo {
    public String orderId;
    public int segmentIndex;
}
