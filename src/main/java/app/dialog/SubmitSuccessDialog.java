/*
 * Announces a successful submit with two buttons, tvCard and tvUse, that act the same. Each calls
 * the listener given to show, when it is set, and then closes the dialog. onViewCreated finds both
 * views before bindClicks attaches the handlers.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import com.lanvitec.carok.R;

public class SubmitSuccessDialog extends BaseDialog {

    private ConfirmListener listener;

    private TextView cardText;
    private TextView useText;

    public static SubmitSuccessDialog newInstance() {
        return new SubmitSuccessDialog();
    }

    /**
     * Both handlers call onConfirm, so the listener cannot tell which button was tapped.
     */
    private void bindClicks() {
        cardText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                        SubmitSuccessDialog.this.dismissDialog();
                    }
                }
        );

        useText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                        SubmitSuccessDialog.this.dismissDialog();
                    }
                }
        );
    }

    @Override
    public int getLayoutId(boolean fullscreen) {
        return R.layout.dialog_jjjy_submit_success;
    }

    /**
     * The listener is stored after the base show and read only by the clicks.
     */
    public void show(Context context, ConfirmListener listener) {
        super.show(context);
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cardText = view.findViewById(R.id.tvCard);
        useText = view.findViewById(R.id.tvUse);

        // Must follow the lookups, because bindClicks dereferences both views.
        bindClicks();
    }


}
