package unnamed;

/**
 * The host's receiver of cached audio buffers.
 */
public interface AudioSampleData {
    void onAudio(short[] samples, int len, long startTime, long endTime, int id);
}
