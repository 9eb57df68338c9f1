package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the status codes reported while driving, in order.
 */
public class StatusReporter {
    public final List<Integer> statuses = new ArrayList<>();

    public synchronized void report(int status) {
        statuses.add(status);
    }
}
