/*
 * Compound LinearLayout that inflates its own child layout and lets callers attach a click handler
 * to the contained add-car text.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitec.carok.R;

public class AddCarView extends LinearLayout {
    private TextView addCarText;

    public AddCarView(Context context) {
        this(context, null);
    }

    public AddCarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_add_new_car, this, true);
        addCarText = findViewById(R.id.tvAddCar);
    }

    /**
     * The listener goes on the inner text view only, so taps elsewhere on this layout are not
     * delivered to it.
     */
    public void setOnAddClickListener(View.OnClickListener listener) {
        addCarText.setOnClickListener(listener);
    }
}
