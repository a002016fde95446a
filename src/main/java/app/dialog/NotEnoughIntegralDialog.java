/*
 * Information popup built on BaseDialog with a fixed layout and no arguments or callbacks; callers
 * get it from newInstance and show it with BaseDialog.show(Context).
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import com.lanvitec.carok.R;

/**
 * Tells the user their points don't cover the exchange; the button only closes.
 */
public class NotEnoughIntegralDialog extends BaseDialog {

    public static NotEnoughIntegralDialog newInstance() {
        return new NotEnoughIntegralDialog();
    }

    @Override
    public int getLayoutId(boolean fullscreen) {
        return R.layout.dialog_not_enough_integral;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The confirm button is the only control wired, and it closes through dismissDialog, which
        // allows state loss.
        view.findViewById(R.id.tvConfirm).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NotEnoughIntegralDialog.this.dismissDialog();
                    }
                }
        );
    }
}
