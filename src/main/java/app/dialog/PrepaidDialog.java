/*
 * Notice popup on BaseDialog whose text and confirm callback are plain fields set by init rather
 * than fragment arguments. init stores both before showing, so onViewCreated finds them; cancel
 * only closes.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvitec.carok.R;

import app.base.BaseDialog;

/**
 * 充值须知弹窗，确认后才开始支付
 */
public class PrepaidDialog extends BaseDialog {

    private ConfirmListener listener;
    private String info;

    public static PrepaidDialog newInstance() {
        return new PrepaidDialog();
    }

    @Override
    public int getLayoutId(boolean fullScreen) {
        return R.layout.dialog_prepaid;
    }

    /**
     * Shows the notice text; only the confirm button goes on to pay.
     */
    public void init(Context context, ConfirmListener listener, String info) {
        this.listener = listener;
        this.info = info;
        // The fields are set before show, so the view, created when the transaction runs, reads
        // them.
        show(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener == null) {
            // Recreated by the system without init(): nothing to show or confirm.
            dismissDialog();
            return;
        }
        ((TextView) view.findViewById(R.id.tvInfo)).setText(info);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismissDialog());
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // The dialog closes first and only then does the listener run, so payment starts with
            // the notice already gone.
            dismissDialog();
            listener.onConfirm();
        });
    }
}
