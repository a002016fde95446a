/*
 * Binds one insurance bean to a row. Ten views are located: nine go to the base class, and the
 * root frame is kept privately only to clear its tag. setInsurance stores the bean and flags it.
 * executeBindings reads brand, plate, pay time and train, joins brand and train, and writes the
 * plate, car and pay time texts. The period, price, type, icon and content views are located by id
 * but get no data here.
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

public class InsuranceBindingImpl extends InsuranceBinding {

    /**
     * Slots 4 to 9 are found by these ids; slots 0 to 3 have no entry here.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    // Bit 0x1: bound insurance changed; bit 0x2: all bindings invalidated.
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.rl_content, 4);
        viewIds.put(R.id.iv_events, 5);
        viewIds.put(R.id.tv_type, 6);
        viewIds.put(R.id.tv_total_period, 7);
        viewIds.put(R.id.tv_current_period, 8);
        viewIds.put(R.id.tv_price, 9);
    }

    /**
     * Slot 0 is not a base-class field; it is kept so its tag can be cleared.
     */
    private final FrameLayout rootLayout;

    public InsuranceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots, 0 to 9, match the indices cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                null, viewIds));
    }

    private InsuranceBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.plateText.setTag(null);
        this.carTrainText.setTag(null);
        this.paytimeText.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the three bound texts are written before any bean is set.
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
            setInsurance((MyBillsBean.InsuranceBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInsurance(MyBillsBean.InsuranceBean Insurance) {
        this.mInsurance = Insurance;
        synchronized (this) {
            // OR keeps a pending 0x2, so the next pass may see 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock; a concurrent setter's bit stays for the following
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyBillsBean.InsuranceBean Insurance = this.mInsurance;
        java.lang.String InsuranceCarBrand = null;
        java.lang.String InsurancePlate = null;
        java.lang.String InsurancePaytime = null;
        java.lang.String InsuranceCarTrain = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Insurance != null) {
                InsuranceCarBrand = Insurance.getCar_brand();
                InsurancePlate = Insurance.getPlate();
                InsurancePaytime = Insurance.getPaytime();
                InsuranceCarTrain = Insurance.getCar_train();
            }
            // The brand variable is reused for the joined value, brand then train with no
            // separator, so "A" and "B" give "AB". That joined string is what the car view shows.
            InsuranceCarBrand = InsuranceCarBrand + InsuranceCarTrain;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.plateText, InsurancePlate);
            TextBindingAdapter.setText(this.carTrainText, InsuranceCarBrand);
            TextBindingAdapter.setText(this.paytimeText, InsurancePaytime);
        }
    }

}
