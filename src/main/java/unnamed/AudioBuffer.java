package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.ByteArrayOutputStream;

/**
 * Plays 16-bit mono PCM on an AudioTrack; data written before play() is kept until then.
 */
public class AudioBuffer {
    public final int sampleRate;
    public final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    public AudioTrack track;

    public AudioBuffer(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public synchronized void write(byte[] data) {
        if (isPlaying()) {
            track.write(data, 0, data.length);
        } else {
            pending.write(data, 0, data.length);
        }
    }

    public synchronized boolean play() {
        try {
            if (track == null) {
                int size = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 2048), AudioTrack.MODE_STREAM);
            }
            track.play();
            byte[] data = pending.toByteArray();
            pending.reset();
            if (data.length > 0) {
                track.write(data, 0, data.length);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public synchronized boolean isPlaying() {
        return track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public synchronized void clear() {
        pending.reset();
        if (track != null) {
            track.pause();
            track.flush();
        }
    }
}
