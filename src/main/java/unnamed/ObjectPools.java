/*
 * Wraps androidx Pools so that acquire creates objects on demand and release resets them.
 * FactoryPool delegates to an inner pool and falls back to a Factory when that pool is empty. On
 * acquire it sets a Poolable's state verifier to not released, and on release it marks it released
 * and then runs the Resetter before handing the object back. Helpers build synchronized pools for
 * Poolable types with a no-op reset, and list pools whose lists are cleared on release.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class ObjectPools {
    /**
     * One shared untyped instance that getNoOpResetter casts to any element type; this works
     * because reset does nothing with its argument.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // do nothing
        }
    };

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPoolableOfSize(int size, @NonNull Factory<T> factory) {
        // SynchronizedPool guards acquire and release with a lock; size is the most idle objects
        // it will keep.
        Pools.Pool<T> pool = new Pools.SynchronizedPool<>(size);
        return createPoolable(pool, factory);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPoolable(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        Resetter<T> reset = ObjectPools.getNoOpResetter();
        return createPool(pool, factory, reset);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(
                @NonNull Pools.Pool<T> pool,
                @NonNull Factory<T> factory,
                @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // The inner pool returns null when empty, and a new object is then created, so acquire
            // returns null only if the factory does.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    String message = "Created new " + String.valueOf(result.getClass());
                }
            }
            if (result instanceof ObjectPools.Poolable) {
                ((ObjectPools.Poolable) result).getStateVerifier().setReleased(false /*isReleased*/);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof ObjectPools.Poolable) {
                ((ObjectPools.Poolable) instance).getStateVerifier().setReleased(true /*isReleased*/);
            }
            // The reset happens even when the inner pool is full and rejects the instance; the
            // boolean result reports whether the instance was kept. With the SynchronizedPool
            // built here, releasing an instance that is already pooled throws
            // IllegalStateException.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    @NonNull
    public static <T> Pools.Pool<T> createPool(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
            @NonNull Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    @NonNull
    public static <T> ObjectPools.Resetter<T> getNoOpResetter() {
        return (ObjectPools.Resetter<T>) NO_OP_RESETTER;
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool(int poolSize) {
        final Pools.Pool<List<T>> pool = new Pools.SynchronizedPool<List<T>>(poolSize);
        final ObjectPools.Factory<List<T>> factory =
                new ObjectPools.Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                };
        final ObjectPools.Resetter<List<T>> resetter =
                new ObjectPools.Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> list) {
                        list.clear();
                    }
                };
        return ObjectPools.createPool(pool, factory, resetter);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        return createListPool(20);
    }

    /**
     * Implemented by objects kept in a FactoryPool, which sets the released flag of the
     * ReleaseStateVerifier returned here.
     */
    public interface Poolable {
        @NonNull
        ReleaseStateVerifier getStateVerifier();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    public interface Factory<T> {
        T create();
    }
}
