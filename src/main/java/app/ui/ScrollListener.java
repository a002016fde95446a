package app.ui;

import com.lanvitec.carok.widget.MyScrollView;

/**
 * Implementations get start, per-move and end events. Keep onScrollChanged cheap, since it runs
 * very often.
 */
public interface ScrollListener {
    /**
     * 滚动开始时调用
     */
    void onScrollStart();

    /**
     * 在滚动过程中，滚动的每个像素值，都会触发该回调方法
     *
     * @param oldx 下滑坐标x
     * @param oldy 下滑坐标y
     * @param x    上滑坐标x
     * @param y    上滑坐标y
     */
    void onScrollChanged(MyScrollView myScrollView, int oldx, int oldy, int x, int y);

    /**
     * 滚动停止时调用
     */
    void onScrollEnd();
}
