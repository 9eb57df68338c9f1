package unnamed;

/**
 * A recording's info as JSON from the AJX side: its order and segment, and the recorded file
 * with its format, for detection or for the fallback ASR upload.
 */
public class CroRecordInfo extends AudioSequenceInfo {
    public String recordId;
    public long timestamp;
    public String sceneId;
    public int sampleRate;
    public int channels;
    public String filePath;
    public long duration;
    public String audioFormat;
    public String extra;
    public long fileSize;

    /** The info of this JSON, or null for empty or bad input. */
    public static CroRecordInfo parse(String json) {
        return CommonUtils.parseJson(json, CroRecordInfo.class);
    }

    @Override
    public String toString() {
        return CommonUtils.toJson(this);
    }
}
