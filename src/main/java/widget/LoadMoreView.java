/*
 * Load-more footer with fixed text, centred, with equal padding on all sides.
 */
package widget;

import android.content.Context;
import android.view.Gravity;

/**
 * 门店列表的加载提示：上拉加载更多，显示在门店之后
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
    public LoadMoreView(Context context) {
        super(context);
        // Converts 8 dp to pixels, truncating: density 2.75 gives 22 px, density 3 gives 24 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }
}
