/*
 * Fans Glide lifecycle callbacks out to registered Targets. Targets are held in a set backed by a
 * WeakHashMap, so a target with no other reference can be collected and drop out without
 * unregister. Each callback iterates over a snapshot copy, so targets may register or unregister
 * during dispatch.
 */
package lifecycle;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public final class LifecycleDispatcher implements LifecycleListener {
    private final Set<Target<?>> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onDestroy() {
        for (Target<?> listener : Util.getSnapshot(listeners)) {
            listener.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (Target<?> listener : Util.getSnapshot(listeners)) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Target<?> listener : Util.getSnapshot(listeners)) {
            listener.onStop();
        }
    }

    public void clear() {
        listeners.clear();
    }

    public List<Target<?>> getListeners() {
        return Util.getSnapshot(listeners);
    }


    /**
     * Registering the same target twice keeps one entry, judged by the target's equals and
     * hashCode.
     */
    public void register(Target<?> listener) {
        listeners.add(listener);
    }

    public void unregister(Target<?> listener) {
        listeners.remove(listener);
    }

}
