/*
 * Refresh header for the SmartRefreshLayout library that shows the double-circle loading
 * animation. The drawable starts when the view is built and keeps running; the drag, release and
 * state callbacks are empty, so nothing here ties the animation to pull progress or refresh state.
 */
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
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Uses the same layout and drawable as LoadingHeaderView, but implements RefreshHeader and returns
 * 200 from onFinish.
 */
public class ProgressHeaderView extends ConstraintLayout implements RefreshHeader {
    /**
     * Created and started in initView and never stopped in this class.
     */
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
        // Writes an error-level log entry each time a header is built.
        Log.e("xxxx", "init");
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
        // Translate makes the layout move this header along with the content as it is pulled.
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
        // The layout waits these 200 ms after the refresh finishes before closing the header, so
        // the animation stays visible that long.
        return 200;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }
}
