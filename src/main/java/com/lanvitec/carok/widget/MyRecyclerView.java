/*
 * Snaps a vertical list after touch scrolling. When a scroll that follows a finger lift comes to
 * rest, the first completely visible item is scrolled to the top and its position is reported to
 * the listener.
 */
package com.lanvitec.carok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Set only while the latest touch event was ACTION_UP; after a fling it stays set until the
     * list settles, since no touch events arrive in between.
     */
    private boolean touchUp;

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE == newState && touchUp) {
                    onScrollIdle();
                    // Reset so the snap's own smooth scroll does not start a second snap when it
                    // ends.
                    touchUp = false;
                }
            }
        });
    }

    private void onScrollIdle() {
        snapToFirstVisibleItem();
    }

    private void snapToFirstVisibleItem() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        View firstVisibleChild = layoutManager.findViewByPosition(firstCompletelyVisibleItemPosition);
        // If no view is found for that position, nothing scrolls and the listener is not called.
        if (firstVisibleChild == null) {
            return;
        }
        // The item's top offset is the distance to scroll: a top of 30 px moves the item up 30 px
        // to the list's top edge.
        int itemHeight = firstVisibleChild.getTop();
        getView().smoothScrollBy(0, itemHeight);

        if (listener != null) {
            listener.onPositionSelected(firstCompletelyVisibleItemPosition);
        }
    }

    private RecyclerView getView() {
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            touchUp = true;
        } else {
            touchUp = false;
        }

        return super.onTouchEvent(e);
    }

    public void setListener(OnPositionSelectedListener listener) {
        this.listener = listener;
    }

    private OnPositionSelectedListener listener;

    public interface OnPositionSelectedListener {
        void onPositionSelected(int position);
    }
}
