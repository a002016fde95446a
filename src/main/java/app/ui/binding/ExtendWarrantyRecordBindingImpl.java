/*
 * Binds one extended-warranty record to a row. Four views are located, and construction clears the
 * container and brand tags and invalidates everything. setRecord stores the bean and flags it.
 * executeBindings writes only the record's child brand name into the brand view; the icon and
 * subtitle are located by id and left unbound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.TextBindingAdapter;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.ExtendWarrantyRecordBean;

public class ExtendWarrantyRecordBindingImpl extends ExtendWarrantyRecordBinding {

    /**
     * Slots 2 and 3 come from these ids; slots 0 and 1 have no entry here.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    // Bit 0x1: bound record changed; bit 0x2: all bindings invalidated.
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.iv_events, 2);
        viewIds.put(R.id.tv_events_subtitle, 3);
    }

    public ExtendWarrantyRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, 0 to 3, matching the indices cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                null, viewIds));
    }

    private ExtendWarrantyRecordBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.brandName.setTag(null);
        setRootTag(root);
        // Sets the all-invalid bit, so the first pass writes the brand view, passing null when no
        // record is set yet.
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
        // Only id 1 is accepted; any other id returns false and leaves the record unchanged.
        if (1 == variableId) {
            setRecord((ExtendWarrantyRecordBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecord(ExtendWarrantyRecordBean Record) {
        this.mRecord = Record;
        synchronized (this) {
            // OR preserves a pending 0x2, so 0x2 becomes 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under the lock, so a bit set by a concurrent setter is left for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExtendWarrantyRecordBean Record = this.mRecord;
        java.lang.String RecordCarChildBrandName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Record != null) {
                RecordCarChildBrandName = Record.getCar_child_brand_name();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.brandName, RecordCarChildBrandName);
        }
    }

}
