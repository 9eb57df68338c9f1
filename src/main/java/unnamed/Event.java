package unnamed;

/**
 * An event an EventListener receives.
 */
public interface Event {
}
