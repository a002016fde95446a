/*
 * Collects a licence plate as an area prefix plus typed text. Tapping tvArea opens a
 * LicenseAddressPicker, whose callback writes the chosen text into tvArea. Confirm requires the
 * typed part, joins the area text and the input, passes the result to the listener set by show and
 * closes the dialog, while cancel only closes.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import app.common.DebounceToast;
import app.common.DialogHelper;
import app.ui.LicenseAddressPicker;
import com.lanvitec.carok.R;

public class SelectAreaDialog extends BaseDialog {

    private OnAreaConfirmListener listener;

    private TextView confirmText;

    private TextView cancelText;

    private EditText plateInput;

    private TextView areaText;

    private LicenseAddressPicker areaPicker;

    public static SelectAreaDialog newInstance() {
        return new SelectAreaDialog();
    }

    @Override
    public int getLayoutId(boolean fullscreen) {
        return R.layout.dialog_select_area;
    }

    public void show(Context context, OnAreaConfirmListener listener) {
        super.show(context);
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        confirmText = view.findViewById(R.id.tvConfirm);

        cancelText = view.findViewById(R.id.tvCancel);

        plateInput = view.findViewById(R.id.et);

        areaText = view.findViewById(R.id.tvArea);

        // A new picker is created each time the view is created, and it is bound to that view's
        // areaText.
        areaPicker = new LicenseAddressPicker(getContext());

        areaPicker.setCallback(
                new LicenseAddressPicker.Callback2() {
                    @Override
                    public void onConfirm(String str, int length) {
                        areaText.setText(str);

                        // Calls the static DialogHelper.dismissDialog, not this instance's
                        // dismissDialog.
                        DialogHelper.dismissDialog();
                    }
                }
        );

        areaText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        areaPicker.show();
                    }
                }
        );

        cancelText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectAreaDialog.this.dismissDialog();
                    }
                }
        );

        confirmText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only the typed part is checked; the toast asks the user to enter a plate
                        // number. An empty area still passes, and the result is then the typed
                        // text alone.
                        if (TextUtils.isEmpty(plateInput.getText())) {
                            DebounceToast.showToastShort(getContext(), "请输入车牌号");
                            return;
                        }

                        if (listener != null) {
                            // Plain concatenation with no separator. Example: area "X" and input
                            // "12345" give "X12345".
                            listener.onConfirm(areaText.getText().toString() + plateInput.getText().toString());
                        }

                        // Reached only after the input check passes, whether or not a listener is
                        // set.
                        SelectAreaDialog.this.dismissDialog();
                    }
                }
        );
    }

    public interface OnAreaConfirmListener {
        void onConfirm(String licensePlateNumber);
    }
}
