package unnamed;

/**
 * The TTS component, run in its own remote process.
 */
public class TTSComponent implements RemoteComponent {
}
