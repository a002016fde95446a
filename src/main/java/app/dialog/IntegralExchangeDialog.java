/*
 * Offers two follow-ups after an exchange. tvCard opens MyWalletActivity and closes the dialog,
 * and tvUse calls the listener given to show, when it is set, and then closes. onViewCreated finds
 * both views before bindClicks attaches the handlers.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.my.MyWalletActivity;

public class IntegralExchangeDialog extends BaseDialog {

    private ConfirmListener listener;

    private TextView cardText;
    private TextView useText;

    public static IntegralExchangeDialog newInstance() {
        return new IntegralExchangeDialog();
    }

    /**
     * Needs cardText and useText already looked up, since neither is null-checked here.
     */
    private void bindClicks() {
        cardText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The wallet screen is started from the dialog's own context first, and
                        // the dialog is dismissed only after that.
                        Intent intent = new Intent(getContext(), MyWalletActivity.class);
                        startActivity(intent);
                        IntegralExchangeDialog.this.dismissDialog();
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
                        IntegralExchangeDialog.this.dismissDialog();
                    }
                }
        );
    }

    @Override
    public int getLayoutId(boolean fullscreen) {
        return R.layout.dialog_integral_exchange_success;
    }

    /**
     * The listener is kept in a field and used only by the tvUse click.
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

        // Runs after the lookups above; calling it earlier would dereference null views.
        bindClicks();
    }

}
