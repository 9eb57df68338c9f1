package unnamed;

/**
 * Parses a message of type T; kept by each generated message class.
 */
public interface Parser<T> {
}
