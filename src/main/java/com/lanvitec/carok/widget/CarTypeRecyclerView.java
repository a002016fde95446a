/*
 * A vertical list that waits until a scroll following a finger lift comes to rest. It then scrolls
 * the first completely visible item to the top and reports that item's position to the listener.
 * onTouchEvent records whether the latest event was a lift, and the scroll listener acts only on
 * an idle state reached while that flag is set.
 */
package com.lanvitec.carok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CarTypeRecyclerView extends RecyclerView {

    public CarTypeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private boolean touchUp;

    public CarTypeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Every scroll state change refreshes all adapter data, including the changes
                // caused by the snap's own scroll.
                if (getAdapter() != null){
                    getAdapter().notifyDataSetChanged();
                }

                Log.e("xxxstate", newState + ",isup:" + touchUp);
                if (RecyclerView.SCROLL_STATE_IDLE == newState && touchUp) {
                    onScrollIdle();
                    // Clearing the flag keeps the snap's smooth scroll, which ends in another idle
                    // state, from snapping a second time.
                    touchUp = false;
                }
            }
        });
    }

    private void onScrollIdle() {
        snapToFirstVisibleItem();
    }

    private void snapToFirstVisibleItem() {
        // Requires a LinearLayoutManager; any other layout manager fails this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        View firstVisibleChild = layoutManager.findViewByPosition(firstCompletelyVisibleItemPosition);
        if (firstVisibleChild == null) {
            return;
        }
        // The item's top offset is the scroll distance: a top of 30 px scrolls the content up 30
        // px, bringing the item to the list's top.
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
