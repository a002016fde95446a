/*
 * Memoizes LoadPath lookups keyed by (data, resource, transcode) classes. When no path exists it
 * stores the EMPTY_PATH sentinel, so a cached "none" can be told apart from a plain miss, which
 * returns null. getLoadPath probes with a pooled key borrowed through obtainKey. putLoadPath
 * allocates a fresh key because the map retains it. isEmptyPath identifies the sentinel.
 */
package registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

public class LoadPathCache {
    /**
     * 可复用的查询键，使用期间从此处取走
     */
    private final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();

    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getLoadPath(
            Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        // The borrowed key returns to keyHolder only after the synchronized read, so no other
        // caller changes it while it is being used as the probe.
        MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
        final LoadPath<Data, TResource, Transcode> result;
        synchronized (pathCache) {
            // The cast is unchecked because the map holds wildcard paths; only the three classes
            // in the key tie the entry to these type parameters.
            result = (LoadPath<Data, TResource, Transcode>) pathCache.get(key);
        }
        keyHolder.set(key);
        return result;
    }

    /**
     * 是否为表示无可用加载路径的占位值
     */
    public boolean isEmptyPath(LoadPath<?, ?, ?> path) {
        // Calling equals on EMPTY_PATH makes a null argument return false instead of throwing.
        return EMPTY_PATH.equals(path);
    }

    /**
     * 缓存加载路径，为 null 时以空路径占位
     */
    public void putLoadPath(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
            LoadPath<?, ?, ?> path) {
        synchronized (pathCache) {
            // Null is stored as EMPTY_PATH, so a later getLoadPath returns non-null for a known
            // absence. A null result therefore means only that this triple was never stored.
            pathCache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? EMPTY_PATH : path);
        }
    }

    private MultiClassKey obtainKey(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass) {
        // Null here means another call currently holds the key or none has been returned yet, so a
        // new empty key is created and then filled.
        MultiClassKey key = keyHolder.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    private final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> pathCache =
            new androidx.collection.ArrayMap<>();


    /**
     * Raw types are used because the sentinel's generic arguments do not matter. Its single
     * DecodePath has no decoders and a unit transcoder, so it carries no real decoding work.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final LoadPath<?, ?, ?> EMPTY_PATH =
            new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new UnitTranscoder(),
                                    null)),
                    null);
}
