package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The AJX debug menu: keeps the paths it was asked to open.
 */
public class DebugMenu {
    public final List<String> requests = new ArrayList<>();

    public void request(String path) {
        requests.add(path);
    }
}
