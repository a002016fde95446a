/*
 * Base holder for a warranty row. A container and three text views are stored once from the
 * constructor, and the protected warranty bean is left for a subclass to store and render.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvitec.carok.bean.MyCarWarrantyBean;

public abstract class CarWarrantyBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final TextView detailText;
    public final TextView itemText;
    public final TextView positionText;
    /**
     * Null until a subclass setter stores a warranty bean.
     */
    protected MyCarWarrantyBean mWarranty;

    protected CarWarrantyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, TextView detailText, TextView itemText, TextView positionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.detailText = detailText;
        this.itemText = itemText;
        this.positionText = positionText;
    }
}
