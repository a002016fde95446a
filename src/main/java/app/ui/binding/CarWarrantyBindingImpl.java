/*
 * Binds one warranty bean to a row. The constructor locates four views, clears the tags of the
 * container, detail and item views, and invalidates everything. setWarranty stores the bean and
 * flags it, and executeBindings copies its detail and item strings to the two text views. The
 * position view is located by id but never receives data here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.TextBindingAdapter;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyCarWarrantyBean;

public class CarWarrantyBindingImpl extends CarWarrantyBinding {

    /**
     * Only the position view is located by id, at slot 3; slots 0 to 2 have no entry here.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    // Bit 0x1: bound warranty changed; bit 0x2: all bindings invalidated.
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.tv_position, 3);
    }

    public CarWarrantyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, 0 to 3, match the indices cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                null, viewIds));
    }

    private CarWarrantyBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.container.setTag(null);
        this.detailText.setTag(null);
        this.itemText.setTag(null);
        setRootTag(root);
        // The initial full invalidation means the first pass writes both texts, passing null if no
        // warranty has been set.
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
        // Id 1 is the only accepted variable; any other id returns false and leaves the bean
        // unchanged.
        if (1 == variableId) {
            setWarranty((MyCarWarrantyBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setWarranty(MyCarWarrantyBean Warranty) {
        this.mWarranty = Warranty;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll, so the next pass may see 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter racing with this pass is handled in the
        // following one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyCarWarrantyBean Warranty = this.mWarranty;
        java.lang.String WarrantyDetail = null;
        java.lang.String WarrantyItem = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Warranty != null) {
                WarrantyDetail = Warranty.getDetail();
                WarrantyItem = Warranty.getItem();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.detailText, WarrantyDetail);
            TextBindingAdapter.setText(this.itemText, WarrantyItem);
        }
    }

}
