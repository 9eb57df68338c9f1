package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps released arrays and hands one of at least the asked length back.
 */
public class ReusableArrayPool {
    public final List<Object> pool = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainArray(int size, Class<T> arrayClass) {
        for (Object array : pool) {
            if (array.getClass() == arrayClass && Array.getLength(array) >= size) {
                pool.remove(array);
                return (T) array;
            }
        }
        return (T) Array.newInstance(arrayClass.getComponentType(), size);
    }

    public synchronized <T> void put(T array) {
        pool.add(array);
    }
}
