package unnamed;

/**
 * Marks a callback that may be handed to a service of another process: it travels as a
 * StreamCallback and the other side calls it through a binder.
 */
public interface StreamTarget {
}
