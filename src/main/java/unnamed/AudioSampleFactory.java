package unnamed;

import com.alibaba.security.wukong.model.AudioSequenceSample;

import java.util.Map;

/**
 * Builds the CRO SDK's audio sample from a segment's PCM bytes and its extras.
 */
public class AudioSampleFactory {

    public static AudioSequenceSample create(String sampleId, String dataId, byte[] data, Map<String, Object> extras) {
        return new AudioSequenceSample(sampleId, dataId, data, extras);
    }
}
