package lifecycle;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import target.LifecycleTarget;
import util.CollectionUtil;

/**
 * Sends lifecycle callbacks to the registered targets. The set holds targets weakly, so a target
 * that nothing else references drops out without an unregister call.
 */
public final class LifecycleDispatcher implements LifecycleObserver {
    private final Set<LifecycleTarget<?>> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onDestroy() {
        for (LifecycleTarget<?> listener : CollectionUtil.toList(listeners)) {
            listener.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleTarget<?> listener : CollectionUtil.toList(listeners)) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleTarget<?> listener : CollectionUtil.toList(listeners)) {
            listener.onStop();
        }
    }

    public void clear() {
        listeners.clear();
    }

    public List<LifecycleTarget<?>> getListeners() {
        return CollectionUtil.toList(listeners);
    }


    public void register(LifecycleTarget<?> listener) {
        // Registering the same target twice keeps a single entry.
        listeners.add(listener);
    }

    public void unregister(LifecycleTarget<?> listener) {
        listeners.remove(listener);
    }

}
