package unnamed;

/**
 * Config of the NMEA collector (type 2): comma-separated keywords and the batch cap.
 */
public class CollectorConfig extends TaskConfig2 {
    public String filterText;
    public int maxBatches;
}
