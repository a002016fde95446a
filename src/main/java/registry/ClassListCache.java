/*
 * Caches a list of classes for each (model class, data class) pair in a map guarded by its own
 * lock. Lookups reuse one spare key object so that a hit allocates nothing. A miss returns null.
 */
package registry;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassListCache {
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<MultiClassKey>();

    private final androidx.collection.ArrayMap<MultiClassKey, List<Class<?>>> cache = new androidx.collection.ArrayMap<MultiClassKey, List<Class<?>>>();

    public List<Class<?>> getClasses(Class<?> modelClass, Class<?> dataClass) {
        // getAndSet(null) takes sole hold of the spare key, so a concurrent caller finds null and
        // builds its own key instead of changing this one mid-lookup. The key is handed back only
        // after the map read.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(modelClass, dataClass);
        } else {
            key.set(modelClass, dataClass);
        }
        final List<Class<?>> cached;
        synchronized (cache) {
            cached = cache.get(key);
        }
        keyRef.set(key);
        return cached;
    }

    public void putClasses(Class<?> modelClass, Class<?> dataClass, List<Class<?>> classes) {
        synchronized (cache) {
            // A fresh key is stored because the map keeps its keys, while the spare key is changed
            // on every lookup.
            cache.put(new MultiClassKey(modelClass, dataClass), classes);
        }

    }
}
