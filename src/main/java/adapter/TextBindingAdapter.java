/*
 * Holds one static setter that writes to a TextView only when the text differs.
 */
package adapter;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 数据绑定的文字适配：app.ui.binding 里的 *BindingImpl 用它把绑定的文字放进 TextView，文字没变时不重设（省一次重新布局）
 */
public class TextBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        // TextUtils.equals compares character contents, so equal text held in another CharSequence
        // type is skipped too.
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
