package unnamed;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public class AudioFilePlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    public MediaPlayer mediaPlayer;
    public PlayerListener playerListener;

    public AudioFilePlayer() {
        this.mediaPlayer = new MediaPlayer();
    }

    public void play(@NonNull String fileName, double volume) throws RecordException {
        AudioLogger.logDebug("AudioFilePlayer", "play: " + fileName);
        // http and https sources skip the existence check. A local path must exist, or code -6 is
        // thrown.
        if (!fileName.startsWith("http://") && !fileName.startsWith("https://") && !new File(fileName).exists()) {
            throw new RecordException(-6,
                    "AudioFilePlayer file not found: " + fileName);
        }

        // Returns the reused player to its idle state so setDataSource is legal again.
        mediaPlayer.reset();

        mediaPlayer.setOnCompletionListener(this);
        // Set again on each play because the finish and error handlers clear them after firing
        // once.
        mediaPlayer.setOnErrorListener(this);
        // Fires before prepare, so onStart is seen even when the source then fails with code -9.
        notifyPlayStart();
        try {
            mediaPlayer.setDataSource(fileName);
            // Only values strictly between 0 and 1 are kept: 0.5 stays 0.5, while 0, 1 or 1.5
            // become 0.8.
            float soundLevel = !(volume <= 0) && !(volume >= 1) ? (float) volume : (float) 0.8;
            // prepare is synchronous and blocks the calling thread, also for http sources.
            mediaPlayer.prepare();
            AudioStateManager.getInstance().setStreamType(3);
            AudioStateManager.getInstance().setStreamVolume(soundLevel);
            mediaPlayer.setVolume(soundLevel, soundLevel);
            mediaPlayer.start();
        } catch (IOException e) {
            throw new RecordException(-9, e);
        }
    }

    public boolean stopPlayback() {
        AudioLogger.logDebug("AudioFilePlayer", "stop.");

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            return true;
        }
        return false;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public final void onPlaybackError(RecordException rException) {
        mediaPlayer.setOnErrorListener(null);
        if (playerListener != null) {
            playerListener.onUpdate(rException);
        }
    }

    /**
     * @return true if current is playing audio
     */
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void pausePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resumePlayback() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public final void notifyPlayStart() {
        if (playerListener != null) {
            playerListener.onStart();
        }
    }

    public final void onPlaybackFinished() {
        mediaPlayer.setOnCompletionListener(null);
        if (playerListener != null) {
            playerListener.onFinish(1);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onPlaybackFinished();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        onPlaybackError(new RecordException(-1,
                "play error: " + what + "/" + extra));
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }
}
