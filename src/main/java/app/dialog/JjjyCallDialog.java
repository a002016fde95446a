/*
 * Offers a phone call. tvCard only closes the dialog, while tvUse dials the number shown in tvPN
 * and then closes. It has no listener, and all wiring happens in onViewCreated after the three
 * views are found.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import app.common.AppUtils;
import com.lanvitec.carok.R;

public class JjjyCallDialog extends BaseDialog {

    private TextView cardText;
    private TextView useText;
    private TextView phoneText;

    public static JjjyCallDialog newInstance() {
        return new JjjyCallDialog();
    }

    private void bindClicks() {
        cardText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JjjyCallDialog.this.dismissDialog();
                    }
                }
        );

        useText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number is read from tvPN when the button is tapped, so whatever text
                        // that view shows at that moment is passed to dialPhone.
                        AppUtils.dialPhone( getContext(), phoneText.getText().toString());
                        JjjyCallDialog.this.dismissDialog();
                    }
                }
        );
    }

    @Override
    public int getLayoutId(boolean fullscreen) {
        return R.layout.dialog_jjjy_call;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cardText = view.findViewById(R.id.tvCard);
        useText = view.findViewById(R.id.tvUse);
        phoneText = view.findViewById(R.id.tvPN);
        // All three lookups must come first, because the tvUse handler reads phoneText.
        bindClicks();
    }

}
