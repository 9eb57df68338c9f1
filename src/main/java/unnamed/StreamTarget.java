package unnamed;

/**
 * Marks a callback argument that is handed across processes by reference.
 */
public interface StreamTarget {
}
