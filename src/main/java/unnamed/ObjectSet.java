/*
 * Stores keys directly in a power-of-two array and probes forward from the hashed slot until it
 * finds the key or a null slot. add doubles the table once size reaches threshold, and remove
 * leaves no tombstones because shiftKeys pulls later entries of the probe run back into the gap. A
 * null key fails at hashCode, since null marks an empty slot.
 */
package unnamed;

/**
 * Open-addressing hash set with linear probing.
 */
public final class ObjectSet<T> {
	public final float loadFactor;
	public int threshold, mask, size;
	public T[] keys;

	public ObjectSet() {
		this(16, 0.75f);
	}

	public ObjectSet(int initialCapacity, float loadFactor) {
		this.loadFactor = loadFactor;
		int tableSize = MathUtils.roundUpToPowerOfTwo(initialCapacity);
		mask = tableSize - 1;
		// A 16-slot table with loadFactor 0.75 gets threshold 12, so the 12th add triggers resize.
		threshold = (int)(tableSize * loadFactor);
		keys = (T[])new Object[tableSize];
	}

	public boolean shiftKeys(int pos, T[] keys, int mask) {
		// Move following entries back into the freed slot until an empty slot is reached.
		size--;
		int last, slot;
		T item;
		for (;;) {
			last = pos;
			pos = (pos + 1) & mask;
			for (;;) {
				item = keys[pos];
				if (item == null) {
					keys[last] = null;
					return true;
				}
				slot = hash(item.hashCode()) & mask;
				// The entry at pos may fill the hole at last only if its home slot lies outside
				// the cyclic range (last, pos]; the two branches cover runs that do and do not
				// wrap past the array end.
				if (last <= pos ? (last >= slot || slot > pos) : (last >= slot && slot > pos)) {
					break;
				}
				pos = (pos + 1) & mask;
			}
			// The slot just vacated becomes the new hole, and the outer loop continues scanning
			// after it.
			keys[last] = item;
		}
	}

	public Object[] getKeys() {
		return keys;
	}

	public boolean add(T key) {
		final T[] keys = this.keys;
		final int mask = this.mask;
		int i = hash(key.hashCode()) & mask;
		Object item = keys[i];
		if (item != null) {
			if (item.equals(key))
				return false;
			do {
				i = (i + 1) & mask;
				item = keys[i];
				if (item == null)
					break;
				if (item.equals(key))
					return false;
			} while (true);
		}
		keys[i] = key;
		if (++size >= threshold)
			resize();
		return true;
	}

	public boolean remove(T key) {
		final T[] keys = this.keys;
		final int mask = this.mask;
		int i = hash(key.hashCode()) & mask;
		Object item = keys[i];
		if (item == null)
			return false;
		if (item.equals(key))
			return shiftKeys(i, keys, mask);
		do {
			i = (i + 1) & mask;
			item = keys[i];
			if (item == null)
				return false;
			if (item.equals(key))
				return shiftKeys(i, keys, mask);
		} while (true);
	}

	public static int hash(int h) {
		h *= 0x9e3779b9;
		// Folding the high half into the low half matters because only the low bits survive the
		// mask.
		return h ^ (h >>> 16);
	}

	public void resize() {
		final T[] keys = this.keys;

		final int newSize = keys.length << 1;
		final int newMask = newSize - 1;
		final Object[] newKeys = new Object[newSize];
		// Walks back from the end of the old array, skipping nulls, exactly size times; no equals
		// checks are needed because the keys are already distinct.
		for (int i = keys.length, j = size; j-- > 0; ) {
			while (keys[--i] == null);
			int slot = hash(keys[i].hashCode()) & newMask;
			if (newKeys[slot] != null) {
				do {
					slot = (slot + 1) & newMask;
				} while (newKeys[slot] != null);
			}
			newKeys[slot] = keys[i];
		}
		this.mask = newMask;
		this.threshold = (int)(newSize * loadFactor);
		this.keys = (T[])newKeys;
	}
}
