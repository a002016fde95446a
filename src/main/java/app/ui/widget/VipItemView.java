/*
 * One row of a VIP activity list, with a name, a discount and a price text view taken from an
 * inflated layout. The constructors inflate the layout and look up the views. setData then copies
 * one list entry into them and skips a null entry. A view missing from the layout is skipped.
 */
package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VIPRightBean;

public class VipItemView extends ConstraintLayout {
    private TextView nameView;
    private TextView discountView;
    private TextView priceView;

    public VipItemView(Context context) {
        this(context,null);
    }

    public VipItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Public, but the constructors already call it; a second call inflates the layout into this
     * view again.
     */
    public void initViews(){
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.layout_vip_activity_item_view,this,true);
        nameView = (TextView) findViewById(R.id.tv1);
        discountView = (TextView) findViewById(R.id.tv2);
        priceView = (TextView) findViewById(R.id.tv3);
    }

    public void setData(VIPRightBean.ActivityDTO.ListDTO data){
        // A null entry leaves any earlier text in place.
        if (data == null){
            return;
        }
        if (nameView != null){
            nameView.setText(data.getName());
        }
        if (discountView != null){
            // The discount is wrapped in parentheses: a discount of "5" shows as "(5)".
            discountView.setText(String.format("(%s)", data.getDiscountNumber()));
        }
        if (priceView != null){
            priceView.setText(data.getPrice());
        }
    }
}
