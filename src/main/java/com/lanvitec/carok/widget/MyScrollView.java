/*
 * Zooms the header only while the view is at the top. Moves that pull down from there scale the
 * header from its top edge and are consumed. Lifting or cancelling resets both the scale and the
 * pull start. All other touches fall through to ScrollView.
 */
package com.lanvitec.carok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 滚动布局：在顶部继续下拉时放大头部（内容的第一个子控件），松手复原；setIsCanZoom(false) 关闭放大
 */
public class MyScrollView extends ScrollView {
    private boolean canZoom = true;
    /**
     * -1 means no pull is under way; the value is set on the first move while at the top.
     */
    private float downY = -1;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanZoom(boolean canZoom) {
        this.canZoom = canZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View header = getHeader();
        if (canZoom && header != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        // The pull is measured from where the finger was when the first move at
                        // the top arrived, not from ACTION_DOWN.
                        if (downY < 0) downY = ev.getY();
                        float pull = ev.getY() - downY;
                        if (pull > 0 && header.getHeight() > 0) {
                            // The scale grows by half the pull relative to the header height: a
                            // 300 px header pulled 120 px gives 1 + 60/300 = 1.2.
                            float scale = 1 + pull / 2 / header.getHeight();
                            // The pivot is at the top edge so the header grows downward.
                            header.setPivotY(0);
                            header.setScaleX(scale);
                            header.setScaleY(scale);
                            // The move is consumed so ScrollView does not scroll as well.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    header.setScaleX(1);
                    header.setScaleY(1);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private View getHeader() {
        // The header is the first child of the content ViewGroup. Any other layout returns null
        // and disables zoom.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) return null;
        ViewGroup content = (ViewGroup) getChildAt(0);
        return content.getChildCount() == 0 ? null : content.getChildAt(0);
    }
}
