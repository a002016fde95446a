// Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView (2.x is not served by a registry):
// the view an adapter shows after its rows, telling that more can be loaded. Here it is a text
// view whose text the app's subclass sets.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view here; the library's LoadMoreView is no view but names the layout and view ids for
 * each load status.
 */
public abstract class LoadMoreView extends AppCompatTextView {
    protected LoadMoreView(Context context) {
        super(context);
    }
}
