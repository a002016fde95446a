package com.lanvitec.carok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerLayout extends DrawerLayout {
    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Searches from the last child down, because later children are drawn on top. Right and bottom
     * edges are exclusive.
     */
    public View findTopChildUnder(int x, int y) {
        final int childCount = getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() &&
                    y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On a DOWN over a content child, returns false without calling super when isDrawerOpen(Gravity.END)
        // holds. This layout then does not intercept, and the child gets the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View foregroundView = findTopChildUnder((int) ev.getX(), (int) ev.getY());
            if (foregroundView != null && isContentChild(foregroundView)) {
                if (isDrawerOpen(Gravity.END))
                    return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A child counts as content when the gravity of its layout params equals Gravity.NO_GRAVITY.
     */
    boolean isContentChild(View child) {
        return ((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }
}
