/*
 * Passes audio samples and their metadata unchanged to whichever DataSink was last set; calls made
 * while no sink is set are dropped silently.
 */
package unnamed;

public class Forwarder {
    public DataSink sink;

    public void forward(short[] wav, int samples, long pts, long pcm, int sr, String src,
                           String tag) {
        if (sink == null) {
            return;
        }

        sink.write(wav, samples, pts, pcm, sr, src, tag);
    }

    public void setSink(DataSink sink) {
        this.sink = sink;
    }
}
