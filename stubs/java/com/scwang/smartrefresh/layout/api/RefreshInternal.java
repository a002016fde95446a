// Stand-in for SmartRefreshLayout 1.x's common header/footer contract (SmartRefreshLayout 1.x is
// not served by a registry).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    SpinnerStyle getSpinnerStyle();

    View getView();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Returns how long the finish state is kept, in ms. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);
}
