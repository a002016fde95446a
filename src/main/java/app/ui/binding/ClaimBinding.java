/*
 * Base holder for a claim row. An icon, a content layout and five text views are stored from the
 * constructor, and the claim bean sits in a protected field for a subclass to render.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvitec.carok.bean.MyBillsBean;

public abstract class ClaimBinding extends ViewDataBinding {
    public final ImageView eventIcon;
    public final LinearLayout contentLayout;
    public final TextView describeText;
    public final TextView plateText;
    public final TextView carTrainText;
    public final TextView payNumText;
    public final TextView typeText;
    /**
     * Left null here; a subclass stores the bean and reads its fields when it rebinds.
     */
    protected MyBillsBean.ClaimsBean mClaim;

    protected ClaimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView eventIcon, LinearLayout contentLayout, TextView describeText, TextView plateText,
      TextView carTrainText, TextView payNumText, TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventIcon = eventIcon;
        this.contentLayout = contentLayout;
        this.describeText = describeText;
        this.plateText = plateText;
        this.carTrainText = carTrainText;
        this.payNumText = payNumText;
        this.typeText = typeText;
    }
}
