package unnamed;

/**
 * Gives lists of classes.
 */
public interface ClassListProvider {
}
