/*
 * Extends WebView to sort each scroll change into three cases: the bottom of the content was
 * reached, the view is at the top, or it is somewhere in between. Each case goes to one registered
 * listener. A vertical over-scroll clamp away from the top also counts as reaching the bottom.
 */
package com.lanvitec.carok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // A clamp with a nonzero Y offset means the content was pushed past its lower edge, and
        // this report carries all-zero coordinates.
        if (clampedY && scrollY != 0) {
            listener.onReachBottom(0, 0, 0, 0);
        }
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // within one pixel of the bottom of the content
        if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
            // Bottom is tested before top. For example, content 2000px tall at scale 1, in an
            // 800px view scrolled to 1200, gives 2000 - 2000 = 0, so it reports the bottom.
            listener.onReachBottom(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            listener.onReachTop(l, t, oldl, oldt);
        } else {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }


    /**
     * Must be set before any scroll or over-scroll, since both callbacks call it directly.
     */
    private OnScrollChangeListener listener;

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    public interface OnScrollChangeListener {
        void onReachTop(int l, int t, int oldl, int oldt);

        void onReachBottom(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
