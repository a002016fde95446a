/*
 * Adds nothing to the quick adapter's view holder; it only gives BaseItemAdapter a holder type of
 * its own.
 */
package app.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row holder of the app's BaseItemAdapter lists.
 */
public class BaseItemHolder extends BaseViewHolder {

    public BaseItemHolder(View view) {
        super(view);
    }
}
