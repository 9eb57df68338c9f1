package unnamed;

/**
 * The host's receiver of ASR audio samples.
 */
public interface TextData extends DataSink {
}
