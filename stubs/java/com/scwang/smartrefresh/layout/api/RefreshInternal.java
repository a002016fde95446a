// Stand-in for SmartRefreshLayout 1.x's common header/footer contract, with the obfuscated
// member names the app's header views implement (SmartRefreshLayout 1.x is not served by a
// registry).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import h5.h_2;
import h5.i_2;
import i5.b_2;
import i5.c_2;

public interface RefreshInternal {
    /** isSupportHorizontalDrag */
    boolean f();

    /** onStateChanged */
    void e(i_2 refreshLayout, b_2 oldState, b_2 newState);

    /** onHorizontalDrag */
    void d(float percentX, int offsetX, int offsetMax);

    c_2 getSpinnerStyle();

    View getView();

    void setPrimaryColors(int... colors);

    /** onInitialized */
    void h(h_2 kernel, int height, int maxDragHeight);

    /** onMoving */
    void n(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** onReleased */
    void m(i_2 refreshLayout, int height, int maxDragHeight);

    /** onFinish: returns how long the finish state is kept, in ms */
    int i(i_2 refreshLayout, boolean success);

    /** onStartAnimator */
    void o(i_2 refreshLayout, int height, int maxDragHeight);
}
