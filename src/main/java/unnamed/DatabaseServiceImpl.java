package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database service.
 */
public class DatabaseServiceImpl extends AppServiceBase implements ListQuery {
    @Override
    public List<QueryResult> query(String query) {
        return new ArrayList<>();
    }
}
