package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import y.e_2;
import y.f_2;
import y.g_2;

/** A set of utility classes for creating and managing factory backed pools of objects. */
public final class FactoryPools {
  /**
   * The tag is also the key checked with Log.isLoggable, so creation messages appear only when
   * verbose logging is on for it.
   */
  private static final String TAG = "FactoryPools";
  private static final int DEFAULT_POOL_SIZE = 20;
  /**
   * This one instance is shared by every pool type. Its reset ignores its argument, so casting it
   * to any Resetter<T> cannot fail at run time.
   */
  private static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };


  public interface Poolable {

    @NonNull
    StateVerifier getVerifier();
  }

  /**
   * Allows a Factory backed object pool to reset a given object before it is returned from the
   * pool.
   *
   * <p>This can be used to reset internal state for objects that do not implement {@link
   * Poolable}.
   *
   * @param <T> The type of object that needs to be reset.
   */
  public interface Resetter<T> {
    /** Reset the given object and its internal state so that the instance may be re-added to the pool. */
    void reset(@NonNull T object);
  }

  /**
   * Factory used to produce and re-produce new instances of the given object type when needed.
   *
   * @param <T> The type of object that will be created.
   */
  public interface Factory<T> {
    /** Create and return a new instance of the object we're pooling. */
    @NonNull
    T create();
  }

  /**
   * Wraps another pool. When the wrapped pool has nothing to hand out, a new instance comes from
   * the factory, and every returned instance is reset before the wrapped pool gets it.
   */
  private static final class FactoryPool<T> implements e_2<T> {

    @NonNull private final Resetter<T> resetter;

    @NonNull private final Factory<T> factory;

    @NonNull private final e_2<T> pool;

    FactoryPool(@NonNull e_2<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T a() {
      // A null from the wrapped pool means it holds nothing, and only then is the factory called.
      T result = pool.a();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // Both reused and newly created Poolable instances have their recycled flag cleared before
      // they are handed out.
      if (result instanceof Poolable) {
        ((Poolable) result).getVerifier().setRecycled(false /*isRecycled*/);
      }
      return result;
    }

    @Override
    public boolean b(@NonNull T instance) {
      // The instance is marked recycled and reset even if the wrapped pool then declines it; the
      // wrapped pool's answer is passed back unchanged.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getVerifier().setRecycled(true /*isRecycled*/);
      }
      resetter.reset(instance);
      return pool.b(instance);
    }
  }

  /**
   * Poolable types use the no-op resetter, so the recycled flag is the only state this wrapper
   * changes for them.
   */
  @NonNull
  private static <T extends Poolable> e_2<T> createPool(@NonNull e_2<T> pool,
      @NonNull Factory<T> factory) {
    return wrapPool(pool, factory, FactoryPools.<T>getNoOpResetter());
  }

  @NonNull
  private static <T> e_2<T> wrapPool(
      @NonNull e_2<T> pool,
      @NonNull Factory<T> factory,
      @NonNull Resetter<T> resetter) {
    return new FactoryPools.FactoryPool<>(pool, factory, resetter);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> getNoOpResetter() {
    return (Resetter<T>) NO_OP_RESETTER;
  }

  /** Create a new pool backed by {@link f_2} using the given size, factory, and {@link Poolable}. */
  @NonNull
  public static <T extends Poolable> e_2<T> createSimplePool(
      int size, @NonNull Factory<T> factory) {
    return createPool(new f_2<T>(size), factory);
  }

  /** Create a new pool backed by {@link g_2} using the given size, factory, and {@link Poolable}. */
  @NonNull
  public static <T extends Poolable> e_2<T> createSynchronizedPool(
      int size, @NonNull Factory<T> factory) {
    return createPool(new g_2<T>(size), factory);
  }

  @NonNull
  public static <T> e_2<List<T>> createDefaultListPool() {
    // Uses a capacity of 20.
    return createListPool(DEFAULT_POOL_SIZE);
  }

  @NonNull
  public static <T> e_2<List<T>> createListPool(int size) {
    // A list taken from this pool is either a new ArrayList or one that was cleared when it was
    // handed back.
    return wrapPool(
        new g_2<List<T>>(size),
        new Factory<List<T>>() {
          @NonNull
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(@NonNull List<T> object) {
            object.clear();
          }
        });
  }
}
