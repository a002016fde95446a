/*
 * Compound ConstraintLayout that inflates an empty-state layout holding an image and a text, and
 * can make both visible; nothing here hides them again, so their starting visibility comes from
 * the inflated layout.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;

public class EmptyView extends ConstraintLayout {
    private ImageView imageView;
    private TextView textView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the children are inflated and looked up once per instance.
     */
    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, this, true);
        imageView = findViewById(R.id.img);
        textView = findViewById(R.id.tv);
    }

    public void showEmptyState() {
        imageView.setVisibility(VISIBLE);
        textView.setVisibility(VISIBLE);
    }
}
