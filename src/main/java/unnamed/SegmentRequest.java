package unnamed;

/**
 * One ASR segment or SDK log sent to the ASR_ADD_SEGMENT route.
 */
public class SegmentRequest {
    public int requestMode;
    public String overrideUrl;
    public String content;
    public int domainType;
    public int source;
    public String serviceType;
    public String standardSource;
    public int itinerarySign;
    public boolean transfer;
    public int orderType;
    public String orderId;
    public int segmentIndex;
    public int nonsupportType;
    public String id;
    public String action;
    public String module;
    public int type;
    public int level;
    public String extra;
    public boolean immediate;
    public int status;
    public String message;
    public int extraType;
    public int extraCode;
}
