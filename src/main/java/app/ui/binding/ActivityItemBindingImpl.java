/*
 * Binds one activity bean to an inflated row. The public constructor locates six views, and the
 * private one hands them to the base class, clears their tags and marks every binding dirty.
 * setActivity or setVariable stores a bean, sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the object lock, reads title, subtitle,
 * time and hot from the bean, and pushes them to the four text views. The icon is only located and
 * is never bound here.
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
import com.lanvitec.carok.bean.HomeDataBean;

public class ActivityItemBindingImpl extends ActivityItemBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings returns. Only the icon is found
     * by id, at slot 5; slots 0 to 4 have no entry here.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    // Bit 0x1: bound activity changed; bit 0x2: all bindings invalidated.
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.iv_events, 5);
    }

    public ActivityItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six is the size of the view array: slots 0 to 5, matching the indices cast in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                null, viewIds));
    }

    private ActivityItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        // Clears the tags of the bound views once they are located; the icon's tag is not touched
        // here.
        this.container.setTag(null);
        this.hotText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts with the all-invalid bit, so the first pass writes every text view even if no
        // activity is ever set.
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
        // Only variable id 1 is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable did not belong here.
        if (1 == variableId) {
            setActivity((HomeDataBean.ActivityBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(HomeDataBean.ActivityBean Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll, so both bits may be set at once, e.g. 0x2
            // | 0x1 = 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setter that runs during this pass sets its
        // bit in the field, and the next pass picks it up instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeDataBean.ActivityBean Activity = this.mActivity;
        java.lang.String ActivityTitle = null;
        java.lang.String ActivitySubtitle = null;
        java.lang.String ActivityTime = null;
        java.lang.String ActivityHot = null;

        // Either bit triggers the same full read: 0x1 & 0x3 and 0x2 & 0x3 are both non-zero. A
        // null activity leaves all four strings null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Activity != null) {
                ActivityTitle = Activity.getTitle();
                ActivitySubtitle = Activity.getSubtitle();
                ActivityTime = Activity.getTime();
                ActivityHot = Activity.getHot();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.hotText, ActivityHot);
            TextBindingAdapter.setText(this.subtitleText, ActivitySubtitle);
            TextBindingAdapter.setText(this.timeText, ActivityTime);
            TextBindingAdapter.setText(this.titleText, ActivityTitle);
        }
    }
}
