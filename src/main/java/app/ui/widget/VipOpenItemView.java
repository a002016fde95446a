/*
 * A two-line row for the VIP opening screen. The constructors inflate a layout with two text
 * views, and setData fills them from two strings. In the first string a pipe character starts a
 * new line.
 */
package app.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;

public class VipOpenItemView extends ConstraintLayout {
    private TextView firstView;
    private TextView secondView;
    public VipOpenItemView(Context context) {
        this(context,null);
    }

    public VipOpenItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VipOpenItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.layout_vip_open_item_view,this,true);
        firstView = (TextView) findViewById(R.id.tvFirst);
        secondView = (TextView) findViewById(R.id.tvSecond);
    }

    /**
     * Null or empty input shows as an empty string, so earlier text is always replaced.
     */
    public void setData(String first,String second){
        if (firstView != null){
            // Each "|" becomes a line break, so "Free wash|Monthly" shows as two lines.
            if (first != null && first.contains("|")){
                first = first.replace("|","\n");
            }
            firstView.setText(TextUtils.isEmpty(first) ? "" : first);
        }
        if (secondView != null){
            secondView.setText(TextUtils.isEmpty(second) ? "" : second);
        }
    }
}
