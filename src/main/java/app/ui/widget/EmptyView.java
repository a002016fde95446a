/*
 * A placeholder view for empty lists: it inflates a layout with an icon and a message into itself.
 * Callers can switch it to a coupon-specific picture and text, or drop the container's background.
 */
package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;

public class EmptyView extends ConstraintLayout {
    private ConstraintLayout container;
    private ImageView image;
    private TextView text;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    /**
     * The constructors run this, so the three child fields are set before any public method is
     * called.
     */
    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.layout_no_data, this, true);
        container = findViewById(R.id.cl);
        image = findViewById(R.id.img);
        text = findViewById(R.id.tv);
    }
    /**
     * Replaces the icon and the text of the layout. The new text says the user has no coupons yet.
     */
    public void showNoCoupon(){
        image.setImageResource(R.mipmap.coic_m_nocard);
        text.setText("您还没有卡券哦");
    }
    /**
     * It only ever removes the background; passing true leaves the current background as it is.
     */
    public void setBgVisible(boolean isVisible){
        if (!isVisible){
            // Resource id 0 clears the background and does not load a resource.
            container.setBackgroundResource(0);
        }
    }
}
