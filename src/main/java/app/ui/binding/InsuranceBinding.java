/*
 * Base holder for an insurance row. An icon, a content layout and seven text views for period,
 * plate, car, price, pay time and type are stored once from the constructor. The insurance bean
 * sits in a protected field; a subclass stores it and decides which views receive data.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvitec.carok.bean.MyBillsBean;

public abstract class InsuranceBinding extends ViewDataBinding {
    public final ImageView eventIcon;
    public final LinearLayout contentLayout;
    public final TextView currentPeriodText;
    public final TextView plateText;
    public final TextView carTrainText;
    public final TextView priceText;
    public final TextView paytimeText;
    public final TextView totalPeriodText;
    public final TextView typeText;
    /**
     * Null until a subclass setter stores an insurance bean; read on each rebind.
     */
    protected MyBillsBean.InsuranceBean mInsurance;

    protected InsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView eventIcon, LinearLayout contentLayout, TextView currentPeriodText, TextView plateText,
      TextView carTrainText, TextView priceText, TextView paytimeText, TextView totalPeriodText,
      TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventIcon = eventIcon;
        this.contentLayout = contentLayout;
        this.currentPeriodText = currentPeriodText;
        this.plateText = plateText;
        this.carTrainText = carTrainText;
        this.priceText = priceText;
        this.paytimeText = paytimeText;
        this.totalPeriodText = totalPeriodText;
        this.typeText = typeText;
    }
}
