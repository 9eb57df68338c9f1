package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.ByteArrayOutputStream;

/**
 * Plays 16-bit mono PCM on an AudioTrack; data written before play() is kept until then. Playing
 * means written frames are still ahead of the track's playback head.
 */
public class AudioBuffer {
    public final int sampleRate;
    public final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    public AudioTrack track;
    /** Frames written to the track since it was last flushed; wraps as its playback head does. */
    public int framesWritten;

    public AudioBuffer(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public synchronized void write(byte[] data) {
        if (track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            writeToTrack(data);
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
                writeToTrack(data);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void writeToTrack(byte[] data) {
        int written = track.write(data, 0, data.length);
        if (written > 0) {
            framesWritten += written / 2;
        }
    }

    public synchronized boolean isPlaying() {
        return track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING
                && track.getPlaybackHeadPosition() != framesWritten;
    }

    public synchronized void clear() {
        pending.reset();
        if (track != null) {
            track.pause();
            track.flush();
            framesWritten = 0;
        }
    }
}
