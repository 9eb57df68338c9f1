package unnamed;

/**
 * Hears of the playing of a message.
 */
public interface PlayerListener {
}
