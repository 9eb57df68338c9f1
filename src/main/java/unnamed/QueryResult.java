package unnamed;

/**
 * One row a ListQuery found.
 */
public class QueryResult {
}
