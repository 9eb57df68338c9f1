package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the recording and CRO jobs rest on: segment times from file names, adcodes at city
 * level and what counts as a successful SDK upload.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRulesTest {

    @Test
    public void segmentTimesComeFromTheNameOrTheLengthAt1600BytesPerSecond() {
        assertArrayEquals(new long[] {1000, 3000}, AudioRecordUploader.parseSegmentTimes(new File("1000_3000.temp"), 0));
        assertArrayEquals(new long[] {1000, 3000}, AudioRecordUploader.parseSegmentTimes(new File("1000_0.temp"), 4000));
        assertArrayEquals(new long[] {0, 0}, AudioRecordUploader.parseSegmentTimes(new File("a_b.temp"), 4000));
        assertArrayEquals(new long[] {0, 0}, AudioRecordUploader.parseSegmentTimes(new File("1000.temp"), 4000));
    }

    @Test
    public void adcodesAreReducedToTheirCity() {
        assertEquals("110100", CloudSdkBridge.normalizeAdcode("110105"));
        assertEquals("440300", CloudSdkBridge.normalizeAdcode("440305"));
        assertEquals("429004", CloudSdkBridge.normalizeAdcode("429004"));
        assertNull(CloudSdkBridge.normalizeAdcode(""));
        assertNull(CloudSdkBridge.normalizeAdcode("x"));
    }

    @Test
    public void onlyHttp200WithCode1IsASuccessfulUpload() {
        assertTrue(SdkLogReporter.isSuccessResponse(200, "{\"code\":1}"));
        assertFalse(SdkLogReporter.isSuccessResponse(200, "{\"code\":0}"));
        assertFalse(SdkLogReporter.isSuccessResponse(500, "{\"code\":1}"));
        assertFalse(SdkLogReporter.isSuccessResponse(200, "not json"));
    }
}
