package unnamed;

/**
 * Told where an item was put in a host view's item list.
 */
public interface ItemCallback {

    void onItemInserted(int index);
}
