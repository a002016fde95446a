// Stand-in for the data binding runtime's ViewDataBinding (the databinding runtime is not served
// by a registry). Maps the views of a bound layout to their slots, and runs executeBindings() on
// the main thread after each rebind request.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String BINDING_TAG = "binding_";

    private boolean pendingRebind;

    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            pendingRebind = false;
            executePendingBindings();
        }
    };

    /**
     * The bindingComponent, root and localFieldCount arguments are ignored here, while the
     * library's constructor keeps them and sets up one listener slot per local field.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    }

    protected abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Schedules one executeBindings() on the main thread; repeated requests fold into one. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        MAIN.post(rebind);
    }

    /** No property observers are registered by the app, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Marks the root view as belonging to this binding. */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * Finds the views of a bound layout: the root is slot 0, a view tagged "binding_N" is slot N,
     * and a view whose id is in viewsWithIds takes the slot mapped to that id.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, Object includes, SparseIntArray viewsWithIds) {
        // The includes argument is ignored, so included layouts get no child binding here, while
        // the library's mapBindings builds one for each of them.
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapView(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapView(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int slot = -1;
        if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG)) {
            slot = Integer.parseInt(((String) tag).substring(BINDING_TAG.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot > 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapView(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
