package unnamed;

/**
 * Sends CRO's events; the app sets none.
 */
public interface EventSender {
}
