package unnamed;

/**
 * A typed answer made by a ResultFactory.
 */
public class Result<T> {
}
