package unnamed;

/**
 * Runs background tasks.
 */
public interface TaskService {
}
