/*
 * Extends the quick adapter with BaseItemHolder rows and a context field for subclasses' convert
 * methods.
 */
package app.base;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Adapter base of the app's single-layout lists. Rows are bound in convert, and context is the
 * list's context once the first row has been made.
 */
public abstract class BaseItemAdapter<T> extends BaseQuickAdapter<T, BaseItemHolder> {
    protected Context context;

    public BaseItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent each time a holder is created; it stays null until the first
        // holder exists, and convert runs only after that.
        context = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected abstract void convert(BaseItemHolder holder, T itemData);
}
