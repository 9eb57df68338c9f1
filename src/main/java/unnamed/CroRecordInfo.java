package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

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
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, CroRecordInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
