package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;

/**
 * Uses the same layout and drawable as LoadingHeaderView, but implements h5.f_2 and returns 200
 * from i.
 */
public class ProgressHeaderView extends ConstraintLayout implements h5.f_2 {
    private DoubleCircleDrawable loadingDrawable;

    public ProgressHeaderView(Context context) {
        this(context, null);
    }

    public ProgressHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.header_view, this, true);
        ImageView contentView = findViewById(R.id.img);
        loadingDrawable = new DoubleCircleDrawable();
        contentView.setImageDrawable(loadingDrawable);
        Log.e("xxxx", "init");
        // Started once at construction, and none of the callbacks below touch the animation.
        loadingDrawable.start();
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public void e(@NonNull h5.i_2 refreshLayout, i5.b_2 oldState, @NonNull i5.b_2 newState) {

    }

    @Override
    public void d(float percent, int offset, int height) {

    }

    @NonNull
    @Override
    public i5.c_2 getSpinnerStyle() {
        return i5.c_2.d;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void h(@NonNull h5.h_2 kernel, int height, int maxDragHeight) {

    }

    @Override
    public void n(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void m(h5.i_2 layout, int height, int maxDragHeight) {

    }

    @Override
    public int i(@NonNull h5.i_2 layout, boolean success) {
        // Returns 200, where LoadingHeaderView returns 0 from the same method.
        return 200;
    }

    @Override
    public void o(@NonNull h5.i_2 layout, int height, int maxDragHeight) {

    }
}
