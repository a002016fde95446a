/*
 * Shows the ad's dislike reasons as a plain vertical list of tappable rows inside a platform
 * Dialog. The reasons come from the DislikeInfo given to the constructor and are read only in
 * onCreate, so a listener may be set any time before a row is tapped. A tap reports that row's
 * FilterWord to the listener, if one is set, and then dismisses the dialog.
 */
package ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;

/**
 * 不喜欢广告：列出广告给出的原因，选一项即回调并关闭
 */
public class DislikeDialog extends Dialog {
    private final DislikeInfo info;
    private FilterWordListener filterWordListener;
    private PersonalizationPromptListener promptListener;

    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord filterWord);
    }

    public interface PersonalizationPromptListener {
        void onPromptSelected(PersonalizationPrompt personalizationPrompt);
    }

    public DislikeDialog(Context context, DislikeInfo info) {
        super(context);
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // 12 dp converted to pixels with the screen density, e.g. 36 px on a density 3.0 screen,
        // used as padding on all four sides of each row.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        for (FilterWord word : info.getFilterWords()) {
            TextView item = new TextView(getContext());
            item.setPadding(padding, padding, padding, padding);
            item.setText(word.getName());
            // Each row's click handler captures its own word, so a tap reports exactly the reason
            // shown in that row; with no listener set the tap only closes the dialog.
            item.setOnClickListener(v -> {
                if (filterWordListener != null) filterWordListener.onFilterWordSelected(word);
                dismiss();
            });
            list.addView(item);
        }
        setContentView(list);
    }

    public void setFilterWordListener(FilterWordListener listener) {
        this.filterWordListener = listener;
    }

    public void setPersonalizationPromptListener(PersonalizationPromptListener listener) {
        this.promptListener = listener;
    }
}
