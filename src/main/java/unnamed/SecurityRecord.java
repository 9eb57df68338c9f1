package unnamed;

/**
 * One record the security SDK hands the host to upload: an event, a data file (attachment) or an
 * ASR text segment, chosen by uploadType.
 */
public class SecurityRecord {
    public String orderId;
    public String orderType;
    public String orderChannel;
    public String sdkCode;
    public String uploadType;
    public long timestamp;
    public String eventId;
    public String eventType;
    public String data;
    public String attachmentPath;
    public int endpointType;
    public String onlineUrl;
    public String content;
    public boolean transfer;
    public int segmentIndex;
    public String serviceType;
    public String standardSource;
    public String itinerarySign;
    public String nonsupportType;
}
