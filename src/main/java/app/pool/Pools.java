/*
 * Supplies object pools that build a new instance when empty and track whether an object is
 * currently pooled. ManagedPool wraps a SimplePool with a factory and a resetter. createPool
 * builds one whose resetter does nothing.
 */
package app.pool;

import android.util.Log;

import app.pool.base.Pool;
import app.pool.base.SimplePool;

public final class Pools {
    public static final Resetter<Object> NO_OP_LISTENER = new Resetter<Object>() {
        @Override
        public final void reset(Object obj) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public static final class ManagedPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> pool;

        public ManagedPool(SimplePool simplePool, Factory factory, Resetter resetter) {
            this.pool = simplePool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final boolean release(T instance) {
            // The pooled flag is set and the resetter runs before the inner pool answers, so both
            // happen even when release returns false.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().pooled = true;
            }
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }

        @Override
        public final T acquire() {
            T instance = (T) this.pool.acquire();
            // An empty pool falls back to the factory; the new instance is logged only when the
            // FactoryPools tag allows VERBOSE, level 2.
            if (instance == null) {
                instance = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            // Cleared on every acquire, for reused and newly created instances alike.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().pooled = false;
            }
            return instance;
        }
    }

    public interface Poolable {
        StateHolder.PoolState getStateHolder();
    }

    public interface Resetter<T> {
        void reset(T instance);
    }

    public static ManagedPool createPool(int size, Factory factory) {
        return new ManagedPool(new SimplePool(size), factory, (Resetter) NO_OP_LISTENER);
    }
}
