package unnamed;

/**
 * Processes cached audio for the security SDK; CRO's provider hands none out.
 */
public class AudioProcessor {
}
