/*
 * Confirmation popup built on BaseDialog. The points figure travels in the fragment arguments, so
 * it survives recreation, while the listener is a plain field set by init. Callers create it with
 * newInstance and then call init to show it; the prompt text and both button handlers are wired in
 * onViewCreated.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import com.lanvitec.carok.R;

/**
 * Asks before points are spent on a coupon. Confirm calls the listener and closes; cancel only
 * closes.
 */
public class ExchangeDialog extends BaseDialog {

    private ConfirmListener listener;

    public static ExchangeDialog newInstance(String points) {
        ExchangeDialog dialog = new ExchangeDialog();
        Bundle bundle = new Bundle();
        // Kept as a string and inserted as is into the prompt.
        bundle.putString("points", points);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId(boolean fullscreen) {
        return R.layout.dialog_exchange;
    }

    /**
     * Shows the dialog; the listener runs when the exchange is confirmed.
     */
    public void init(Context context, ConfirmListener listener) {
        super.show(context);
        // Set right after show(context), which only schedules the fragment transaction; the
        // buttons exist only once the view is created later.
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView contentText = view.findViewById(R.id.tvContent);
        // For example, points "200" shows “确认使用200积分兑换？”.
        contentText.setText(String.format("确认使用%s积分兑换？", getArguments().getString("points")));
        view.findViewById(R.id.tvCancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExchangeDialog.this.dismissDialog();
                    }
                }
        );
        view.findViewById(R.id.tvConfirm).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is optional; without one, confirm just closes like cancel.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                        // The listener runs before the dialog is dismissed.
                        ExchangeDialog.this.dismissDialog();
                    }
                }
        );
    }
}
