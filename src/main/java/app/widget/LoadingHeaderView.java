/*
 * Refresh footer for the SmartRefreshLayout library that shows the double-circle loading
 * animation. The drawable is created and started once, when the view is built, and none of the
 * refresh callbacks start, stop or change it, so it keeps animating for the life of the view. Most
 * callbacks are empty; only getSpinnerStyle, getView, onFinish and setNoMoreData return values the
 * layout acts on.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Implements RefreshFooter even though it inflates the header layout.
 */
public class LoadingHeaderView extends ConstraintLayout implements RefreshFooter {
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
        loadingDrawable.start();
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the layout move this view along with the content.
        return SpinnerStyle.Translate;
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
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Zero is the delay in milliseconds that the layout waits after finishing, so the footer
        // closes at once.
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public boolean setNoMoreData(boolean isDragging) {
        // Returning false reports that this footer does not handle the no-more-data state.
        return false;
    }
}
