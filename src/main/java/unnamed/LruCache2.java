/*
 * A size-bounded cache that evicts least recently used entries. Each call to put adds the item's
 * size to currentSize and then trims from the oldest end until the total fits maxSize. Subclasses
 * can change getSize and hook onItemEvicted. The public methods that read or change the map are
 * synchronized on the cache.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2<T, Y> {

    /**
     * Access order (third argument true) makes get move a key to the end, so iteration starts at
     * the least recently used entry.
     */
    public final Map<T, Entry<Y>> cache = new LinkedHashMap<>(100, 0.75f, true);
    public long maxSize;
    public long currentSize;

    public LruCache2(long maxSize) {
        this.maxSize = maxSize;
    }

    public static final class Entry<Y> {
        public final Y value;
        public final int size;

        public Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }

    @Nullable
    public synchronized Y get(@NonNull T key) {
        Entry<Y> entry = cache.get(key);
        return entry != null ? entry.value : null;
    }

    public synchronized long getMaxSize() {
        return maxSize;
    }

    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        final int itemSize = getSize(item);
        // An item as large as maxSize or larger is reported as evicted and never stored, and any
        // entry already under the key stays.
        if ((long) itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        if (item != null) {
            currentSize += itemSize;
        }

        Entry<Y> entry = cache.put(key, item == null ? null : new Entry<Y>(item, itemSize));

        // The replaced entry's size is taken back out, and the eviction hook fires only when the
        // old value differs from the new one.
        if (entry != null) {
            currentSize -= entry.size;

            if (!entry.value.equals(item)) {
                onItemEvicted(key, entry.value);
            }
        }
        // With maxSize 2 and size 1 each, after putting a, putting b, getting a and putting c,
        // currentSize becomes 3, so b is evicted.
        trimToMaxSize();

        return entry != null ? entry.value : null;
    }

    public final void trimToMaxSize() {
        trimToSize(maxSize);
    }

    public int getSize(@Nullable Y item) {
        return 1;
    }

    public void onItemEvicted(@NonNull T key, @Nullable Y item) {
        // optional override
    }

    public synchronized void trimToSize(long size) {
        Map.Entry<T, Entry<Y>> last;
        Entry<Y> toRemove;
        Iterator<Map.Entry<T, Entry<Y>>> cacheIterator;
        while (currentSize > size) {
            // A fresh iterator each pass always yields the current least recently used entry
            // first.
            cacheIterator = cache.entrySet().iterator();
            last = cacheIterator.next();
            toRemove = last.getValue();
            currentSize -= toRemove.size;
            T key = last.getKey();
            cacheIterator.remove();
            onItemEvicted(key, toRemove.value);
        }
    }

    /**
     * Unlike a trim, removal does not call onItemEvicted.
     */
    @Nullable
    public synchronized Y remove(@NonNull T key) {
        Entry<Y> entry = cache.remove(key);
        if (entry == null) {
            return null;
        }

        currentSize -= entry.size;
        return entry.value;
    }

    public void evictAll() {
        trimToSize(0);
    }
}
