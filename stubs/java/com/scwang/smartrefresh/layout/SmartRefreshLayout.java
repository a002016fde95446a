// Stand-in for SmartRefreshLayout 1.x (not served by a registry): a ViewGroup that lays out its
// content child, lets the user pull it down to refresh or up to load more when the content can't
// scroll further that way, calls the listeners, and springs back when finished. A child that is a
// refresh header (h5.f_2) or footer (h5.e_2) sits above or below the content and moves with it.
// It carries the real member names and the obfuscated ones the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import h5.e_2;
import h5.f_2;
import h5.i_2;
import n5.b_2;
import n5.d_2;

public class SmartRefreshLayout extends ViewGroup implements i_2 {
    private static final float DRAG_RATE = 0.5f;
    private static final int SPRING_MS = 250;

    private final int touchSlop;
    private final int triggerDistance;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private d_2 refreshListener;
    private b_2 loadMoreListener;
    private boolean busy;
    private float downY;
    private boolean dragging;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        D(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        C(listener);
    }

    /** setOnRefreshListener */
    public void D(d_2 listener) {
        refreshListener = listener;
    }

    /** setOnLoadMoreListener */
    public void C(b_2 listener) {
        loadMoreListener = listener;
    }

    /** setEnableLoadMore */
    public void z(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** setEnableRefresh */
    public void A(boolean enabled) {
        enableRefresh = enabled;
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    public void finishRefresh(int delayed) {
        postDelayed(this::springBack, delayed);
    }

    public void finishLoadMore() {
        springBack();
    }

    /** finishRefresh */
    public void p() {
        finishRefresh();
    }

    /** finishLoadMore */
    public void k() {
        finishLoadMore();
    }

    /** finishRefresh(delayed) */
    public void q(int delayed) {
        finishRefresh(delayed);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof f_2) && !(child instanceof e_2)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child instanceof f_2 || child instanceof e_2) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentHeight = child.getMeasuredHeight();
            }
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                    ? Math.min(contentHeight, height) : contentHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child instanceof f_2) {
                child.layout(0, -h, w, 0);
            } else if (child instanceof e_2) {
                child.layout(0, height, w, height + h);
            } else {
                child.layout(0, 0, w, h);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || busy) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)
                        || dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float moved = (ev.getY() - downY) * DRAG_RATE;
                if (moved > 0 && !enableRefresh || moved < 0 && !enableLoadMore) {
                    moved = 0;
                }
                moveTo(moved);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (offset >= triggerDistance && refreshListener != null) {
            busy = true;
            animateTo(triggerDistance);
            refreshListener.d(this);
        } else if (offset <= -triggerDistance && loadMoreListener != null) {
            busy = true;
            animateTo(-triggerDistance);
            loadMoreListener.c(this);
        } else {
            animateTo(0);
        }
    }

    private void springBack() {
        busy = false;
        if (!dragging) {
            animateTo(0);
        }
    }

    private void moveTo(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
    }

    private void animateTo(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().translationY(y).setDuration(SPRING_MS).start();
        }
    }
}
