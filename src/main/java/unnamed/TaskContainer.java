package unnamed;

/**
 * Tracks scheduled tasks so they can be disposed together; add refuses once it is disposed.
 */
public interface TaskContainer {
    boolean add(CompletionListener task);

    boolean remove(CompletionListener task);
}
