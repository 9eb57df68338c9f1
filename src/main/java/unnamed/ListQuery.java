/*
 * A single-method contract that maps a query string to a list of QueryResult.
 */
package unnamed;

import java.util.List;

public interface ListQuery {
	public List<QueryResult> query(String query);
}
