// Stand-in for the CCRC risk-detection SDK: an audio sample, PCM bytes plus extra fields.
package com.alibaba.security.wukong.model;

import java.util.Map;

public class AudioSequenceSample extends CCRCRiskSample {
    public final byte[] data;
    public final Map<String, Object> extras;

    public AudioSequenceSample(String sampleId, String dataId, byte[] data, Map<String, Object> extras) {
        super(sampleId, dataId);
        this.data = data;
        this.extras = extras;
    }
}
