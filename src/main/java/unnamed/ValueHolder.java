/*
 * Mutable serializable box for one value; toString gives "null" while empty.
 */
package unnamed;

import java.io.Serializable;

/**
 * @param <T> value type.
 */
public final class ValueHolder<T> implements Serializable {
    public T value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
