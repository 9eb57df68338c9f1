// Working replacement for androidx.core.util.Pools (an AAR-only library): object pools.
package androidx.core.util;

/**
 * Object pools: a pool keeps up to its size of released instances for reuse.
 */
public final class Pools {

    public interface Pool<T> {
        /** A pooled instance, or null when none is kept. */
        T acquire();

        /** Keeps the instance; false when the pool is full. Releasing a kept one is an error. */
        boolean release(T instance);
    }

    public static class SimplePool<T> implements Pool<T> {
        public final Object[] pool;
        public int poolSize;

        public SimplePool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            pool = new Object[maxPoolSize];
        }

        @Override
        @SuppressWarnings("unchecked")
        public T acquire() {
            if (poolSize == 0) {
                return null;
            }
            T instance = (T) pool[--poolSize];
            pool[poolSize] = null;
            return instance;
        }

        @Override
        public boolean release(T instance) {
            for (int i = 0; i < poolSize; i++) {
                if (pool[i] == instance) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            if (poolSize == pool.length) {
                return false;
            }
            pool[poolSize++] = instance;
            return true;
        }
    }

    public static class SynchronizedPool<T> extends SimplePool<T> {
        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public synchronized T acquire() {
            return super.acquire();
        }

        @Override
        public synchronized boolean release(T instance) {
            return super.release(instance);
        }
    }
}
