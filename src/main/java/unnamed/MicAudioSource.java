package unnamed;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * The microphone: 16-bit mono PCM from Android's AudioRecord at the recorder's sample rate.
 */
public class MicAudioSource {
    public AudioRecord audioRecord;

    @SuppressLint("MissingPermission")
    public void open(int sampleRate) throws RecordException {
        int size = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 320) * 2);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new RecordException(-2, "microphone not available");
        }
    }

    public void start() {
        audioRecord.startRecording();
    }

    /** Reads up to length bytes; a negative count is the AudioRecord error. */
    public int read(byte[] buffer, int length) {
        return audioRecord.read(buffer, 0, length);
    }

    public void stop() {
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
    }

    public void release() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}
