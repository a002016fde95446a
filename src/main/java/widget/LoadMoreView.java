package widget;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 门店列表的加载提示：上拉加载更多
 */
public class LoadMoreView extends AppCompatTextView {
    public LoadMoreView(Context context) {
        super(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }
}
