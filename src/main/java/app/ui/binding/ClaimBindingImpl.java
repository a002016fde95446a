/*
 * Binds one claim bean to a row. Ten views are located. Seven go to the base class, and the root
 * frame, pay time and bill detail views are kept as private fields because the base class has no
 * slots for them. setClaim stores the bean and flags it. executeBindings reads six strings from
 * it, joins brand and train into one, and writes five text views. The icon, content layout, type
 * and pay number views are located by id but get no data here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.TextBindingAdapter;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyBillsBean;

public class ClaimBindingImpl extends ClaimBinding {

    /**
     * Slots 6 to 9 are found by these ids; slots 0 to 5 have no entry in this map.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    // Bit 0x1: bound claim changed; bit 0x2: all bindings invalidated.
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.rl_content, 6);
        viewIds.put(R.id.iv_events, 7);
        viewIds.put(R.id.tv_type, 8);
        viewIds.put(R.id.tv_pay_num, 9);
    }

    /**
     * Slot 0, held only so its tag can be cleared.
     */
    private final FrameLayout rootLayout;
    /**
     * Slots 3 and 5; these two views receive the pay time and bill detail on each rebind.
     */
    private final TextView paytimeText;
    private final TextView billDetailText;

    public ClaimBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots, 0 to 9, matching the indices cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                null, viewIds));
    }

    private ClaimBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.paytimeText = (TextView) bindings[3];
        this.paytimeText.setTag(null);
        this.billDetailText = (TextView) bindings[5];
        this.billDetailText.setTag(null);
        this.describeText.setTag(null);
        this.plateText.setTag(null);
        this.carTrainText.setTag(null);
        setRootTag(root);
        // Forces one full pass, so all five text views are written even before a claim is set.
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
        // Only id 1 is taken; any other id returns false.
        if (1 == variableId) {
            setClaim((MyBillsBean.ClaimsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClaim(MyBillsBean.ClaimsBean Claim) {
        this.mClaim = Claim;
        synchronized (this) {
            // OR keeps a pending 0x2, so the flags may read 0x3 when the pass runs.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a concurrent setter's bit is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyBillsBean.ClaimsBean Claim = this.mClaim;
        java.lang.String ClaimBillDescribe = null;
        java.lang.String ClaimCarBrand = null;
        java.lang.String ClaimPlate = null;
        java.lang.String ClaimPaytime = null;
        java.lang.String ClaimBillDetail = null;
        java.lang.String ClaimCarTrain = null;
        java.lang.String ClaimCarBrandCarTrain = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Claim != null) {
                ClaimBillDescribe = Claim.getBill_describe();
                ClaimCarBrand = Claim.getCar_brand();
                ClaimPlate = Claim.getPlate();
                ClaimPaytime = Claim.getPaytime();
                ClaimBillDetail = Claim.getBill_detail();
                ClaimCarTrain = Claim.getCar_train();
            }
            // Plain string concatenation with no separator: brand "A" and train "B" give "AB". It
            // runs after the null check, on whatever the two variables hold.
            ClaimCarBrandCarTrain = ClaimCarBrand + ClaimCarTrain;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.paytimeText, ClaimPaytime);
            TextBindingAdapter.setText(this.billDetailText, ClaimBillDetail);
            TextBindingAdapter.setText(this.describeText, ClaimBillDescribe);
            TextBindingAdapter.setText(this.plateText, ClaimPlate);
            TextBindingAdapter.setText(this.carTrainText, ClaimCarBrandCarTrain);
        }
    }

}
