package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes over the items of a shared list so they can be written while the list fills again.
 */
public class BatchSwapper<T> {
    public final List<T> items = new ArrayList<>();

    /** Moves src's items into this swapper's list, clears src and returns the list. */
    public List<T> swap(List<T> src) {
        items.clear();
        items.addAll(src);
        src.clear();
        return items;
    }
}
