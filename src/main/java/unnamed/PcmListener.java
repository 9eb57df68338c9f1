package unnamed;

/**
 * A listener of the CRO recorder's PCM, kept by CroAudioRecorder.
 */
public interface PcmListener {
}
