package unnamed;

import java.util.Arrays;

/**
 * Hands each cached audio buffer (its first len samples) to the host's receiver.
 */
public class AudioProcessor {
    public AudioSampleData sink;

    public void submit(AudioSampleData sink) {
        this.sink = sink;
    }

    public void cache(short[] data, int len, long startTime, long endTime, int id) {
        if (sink != null) {
            sink.onAudio(Arrays.copyOf(data, len), len, startTime, endTime, id);
        }
    }
}
