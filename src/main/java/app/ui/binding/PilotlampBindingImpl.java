/*
 * Binds one lamp bean to a row. Three views are located, and construction clears the container and
 * name tags and invalidates everything. setPilotlamp stores the bean and flags it, and
 * executeBindings writes the lamp's name into the name view. The icon is located by id and left
 * unbound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.TextBindingAdapter;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.GuideLightsBean;

public class PilotlampBindingImpl extends PilotlampBinding {

    /**
     * Only the icon comes from an id, at slot 2; slots 0 and 1 have no entry here.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    // Bit 0x1: bound lamp changed; bit 0x2: all bindings invalidated.
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.iv_light, 2);
    }

    public PilotlampBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, 0 to 2, matching the indices cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                null, viewIds));
    }

    private PilotlampBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Sets the all-invalid bit, so the first pass writes the name, passing null if no lamp is
        // set yet.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setPilotlamp((GuideLightsBean.PilotlamplistBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPilotlamp(GuideLightsBean.PilotlamplistBean Pilotlamp) {
        this.mPilotlamp = Pilotlamp;
        synchronized (this) {
            // OR keeps a pending 0x2, so the flags may read 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a concurrent setter's bit is not lost but handled
        // in the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GuideLightsBean.PilotlamplistBean Pilotlamp = this.mPilotlamp;
        java.lang.String PilotlampName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Pilotlamp != null) {
                PilotlampName = Pilotlamp.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.nameText, PilotlampName);
        }
    }
}
