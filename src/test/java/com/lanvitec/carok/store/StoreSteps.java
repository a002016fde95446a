/*
 * Moves shared by the stores tests: reaching the stores tab once the location is known, and paging
 * a list by pulling past its end. They also wait for a list to settle, read its texts, and make a
 * touch at a point. Each wait goes through until, so callers get back a settled screen and not one
 * still loading.
 */
package com.lanvitec.carok.store;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import static com.lanvitec.carok.Steps.*;

/** The stores tests' own moves beside the shared steps: the stores tab, lists paged and read, a finger on a view. */
final class StoreSteps {

    private StoreSteps() {
    }

    /** The logged-in main screen on its stores tab, opened once the location fix (People's Square, Shanghai) has come. */
    static MainActivity storesTab() {
        MainActivity main = mainScreen();
        // The latitude is compared as a string field of the main screen; tab 1 opens only once it
        // matches.
        until(() -> "31.2304".equals(main.latitude));
        tab(main, 1);
        // srv exists only once the tab's view is built; callers look it up right after this
        // returns.
        until(() -> main.findViewById(R.id.srv) != null);
        return main;
    }

    /** Scrolls to the list's end, drags up for the next page and waits until the list springs back. */
    static void loadMore(View refresh, RecyclerView list) {
        // Jumps to the last adapter position, then waits until the list can scroll no further
        // down.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(() -> !list.canScrollVertically(1));
        // Drags upward from 80% to 10% of the refresh view's height, e.g. from 800 to 100 px on a
        // 1000 px view, pulling past the end.
        drag(refresh, refresh.getHeight() * 0.8f, refresh.getHeight() * 0.1f);
        // The list is shifted while pulled; a translationY back at 0 marks the end of that pull.
        until(() -> list.getTranslationY() == 0);
    }

    /** Waits until the list holds that many rows of its adapter's data, laid out, all of them shown. */
    static void rows(RecyclerView list, int count) {
        // The child count is compared with >= because the list can also lay out a row without
        // store data, such as the load-more view after the last store. The pending-update and
        // layout checks keep texts() from reading rows before they are bound.
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested()
                && list.getChildCount() >= count);
    }

    /** The texts a list shows in the views of that id, row by row. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, so rows scrolled off screen are missing; the tall
        // screen in the tests keeps a page in view.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // Rows without that id, such as a footer, are skipped; a match that isn't a TextView
            // would throw ClassCastException.
            if (view != null) {
                out.add(((TextView) view).getText().toString());
            }
        }
        return out;
    }

    /** A finger put down and lifted at a point of the view, as a tap on a star of a rating bar. */
    static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and the view's vertical middle, so the view sees a tap
        // at x with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }
}
