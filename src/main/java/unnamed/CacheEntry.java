package unnamed;

/**
 * A cached reply a RequestListener2 supplies.
 */
public interface CacheEntry {
}
