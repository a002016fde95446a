package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;

/**
 * A refresh header that shows the looping circle drawable. Its state and drag callbacks do
 * nothing.
 */
public class LoadingHeaderView extends ConstraintLayout implements h5.e_2 {
    private DoubleCircleDrawable loadingDrawable;

    public LoadingHeaderView(Context context) {
        this(context, null);
    }

    public LoadingHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.header_view, this, true);
        ImageView contentView = findViewById(R.id.img);
        loadingDrawable = new DoubleCircleDrawable();
        contentView.setImageDrawable(loadingDrawable);
        // Started once when the view is built; no callback in this class stops it.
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
        // Returns this view itself as the header content.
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
        // Returns 0, where ProgressHeaderView returns 200 from the same method.
        return 0;
    }

    @Override
    public void o(@NonNull h5.i_2 layout, int height, int maxDragHeight) {

    }

    @Override
    public boolean c(boolean isDragging) {
        return false;
    }
}
